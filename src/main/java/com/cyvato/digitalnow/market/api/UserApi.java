/*
 * Declares form POSTs to the user paths for login, logout and requesting a password reset. Login
 * sends the username and password and parses the reply into a UserLoginInformation. Logout sends a
 * token, and requestReset sends only an email address. Both of those reply with a plain String
 * inside ResponseData.
 */
package com.cyvato.digitalnow.market.api;

import com.cyvato.digitalnow.market.struct.ResponseData;
import com.cyvato.digitalnow.market.struct.UserLoginInformation;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {
    String LOGIN = "v1/user/login";
    String LOGOUT = "v1/user/logout";
    String ALLOW_REG = "v1/user/allowregister";
    String REGISTER = "v1/user/create";
    String RESET_PWD = "v1/user/pwreset";
    String REQUSET_RESET = "v1/user/requestReset";

    @FormUrlEncoded
    @POST(LOGIN)
    Observable<ResponseData<UserLoginInformation>> login(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST(LOGOUT)
    Observable<ResponseData<String>> logout(@Field("token") String token);

    @FormUrlEncoded
    @POST(REQUSET_RESET)
    Observable<ResponseData<String>> requestReset(@Field("email") String email);

}
