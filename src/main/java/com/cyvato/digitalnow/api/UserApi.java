package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.SysConfig;
import com.cyvato.digitalnow.struct.UserInfo;
import com.cyvato.digitalnow.struct.UserLoginInformation;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account calls of the content server; LOGIN, LOGOUT and REQUSET_RESET are the paths that
 * market/api/UserApi uses too.
 */
public interface UserApi {
    String LOGIN = "v1/user/login";
    String LOGOUT = "v1/user/logout";
    String REGISTER = "v1/user/create";
    String RESET_PWD = "v1/user/pwreset";
    String REQUSET_RESET = "v1/user/requestReset";
    String USER_INFO = "v1/user/info";
    String SYS_CONFIG = "v1/sys/config";

    @FormUrlEncoded
    @POST(LOGIN)
    Observable<ResponseData<UserLoginInformation>> login(@Field("username") String username,
                                                         @Field("password") String password);

    @FormUrlEncoded
    @POST(LOGOUT)
    Observable<ResponseData<String>> logout(@Field("token") String token);

    @FormUrlEncoded
    @POST(REQUSET_RESET)
    Observable<ResponseData<String>> requestReset(@Field("email") String email);

    @FormUrlEncoded
    @POST(REGISTER)
    Observable<ResponseData<String>> create(@Field("email") String email,
                                            @Field("account") String account,
                                            @Field("password") String password);

    @FormUrlEncoded
    @POST(RESET_PWD)
    Observable<ResponseData<String>> changePwd(@Field("username") String username,
                                               @Field("oldPassword") String oldPassword,
                                               @Field("newPassword") String newPassword);

    @POST(SYS_CONFIG)
    Observable<ResponseData<SysConfig>> getSysConfig();

    @FormUrlEncoded
    @POST(USER_INFO)
    Observable<ResponseData<UserInfo>> getUserInfo(@Field("token") String token);
}
