/*
 * Declares the Retrofit endpoints that log user activity: viewing a speech schedule item, an
 * advertisement, or a sponsor entry with its advertise and link values. Each sends the token as a
 * form field and returns ResponseData<String>.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.ResponseData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogApi {

    @FormUrlEncoded
    @POST("v1/conference/speech-custom-log")
    Observable<ResponseData<String>> sendSpeechLog(@Field("token") String token,
                                                         @Field("id") String scheduleID);

    @FormUrlEncoded
    @POST("v1/conference/adv-log")
    Observable<ResponseData<String>> sendAdvertiseLog(@Field("token") String token,
                                                        @Field("id") String id);

    /**
     * The trailing slash is part of the path Retrofit requests.
     */
    @FormUrlEncoded
    @POST("v1/conference/sponsor-log/")
    Observable<ResponseData<String>> sendSponsorLog(@Field("token") String token,
                                                        @Field("id") String id,
                                                        @Field("advertise") String advertise,
                                                        @Field("link") String link);
}
