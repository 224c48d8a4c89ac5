/*
 * Retrofit declarations for dialer calls. Each is a form-encoded POST whose relative path resolves
 * against the Retrofit base URL, and whose Observable emits the parsed ResponseData.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.call.PhoneExtension;
import com.cyvato.digitalnow.struct.ResponseData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CallApi {

    @FormUrlEncoded
    @POST("v1/dialer/user-info")
    Observable<ResponseData<PhoneExtension>> getPhoneExtension(@Field("token") String token);

    /**
     * Sends the destination and callback numbers together with the token; the reply payload is a
     * plain string.
     */
    @FormUrlEncoded
    @POST("v1/dialer/dial")
    Observable<ResponseData<String>> twoWayCall(@Field("dest") String dest,
                                                @Field("callback") String callback,
                                                @Field("token") String token);

    @FormUrlEncoded
    @POST("v1/service/service-line")
    Observable<ResponseData<String>> toServiceCall(@Field("number") String number);
}
