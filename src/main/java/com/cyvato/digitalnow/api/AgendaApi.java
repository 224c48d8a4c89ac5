/*
 * Declares a Retrofit interface of form-encoded POST endpoints for conference agenda and speech
 * data. Every method sends a token plus its other arguments as form fields and returns an RxJava
 * Observable of the ResponseData wrapper around the decoded payload. Paths are relative to the
 * base URL of whichever Retrofit instance builds this interface, and the request is made when the
 * Observable is subscribed.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.AgendaSession;
import com.cyvato.digitalnow.struct.AgendaTime;
import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.mCategory;
import com.cyvato.digitalnow.struct.mSpeech;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AgendaApi {
    @FormUrlEncoded
    @POST("v1/conference/agenda-time")
    Observable<ResponseData<ArrayList<AgendaTime>>> getAgendaTime(@Field("token")String token);

    @FormUrlEncoded
    @POST("v1/conference/session")
    Observable<ResponseData<AgendaSession>> getSession(@Field("token")String token, @Field("id")String id);

    @FormUrlEncoded
    @POST("v1/conference/session-list")
    Observable<ResponseData<ArrayList<AgendaSession>>> getSessionList(@Field("token")String token, @Field("date")String date, @Field("location")String location);

    @FormUrlEncoded
    @POST("v1/conference/session-category")
    Observable<ResponseData<HashMap<String, ArrayList<mCategory>>>> getAgendaCategory(@Field("token")String token);

    @FormUrlEncoded
    @POST("v1/conference/speech-search")
    Observable<ResponseData<ArrayList<mSpeech>>> searchSpeech(@Field("token")String token, @Field("keyword")String searchString, @Field("id")String location);

    @FormUrlEncoded
    @POST("v1/tjcc/speech-search")
    Observable<ResponseData<ArrayList<mSpeech>>> searchSingleSpeech(@Field("token")String token, @Field("keyword")String searchString);

    @FormUrlEncoded
    @POST("v1/tjcc/speech")
    Observable<ResponseData<mSpeech>> getSingleSpeech(@Field("token")String token, @Field("id")String id);

    @FormUrlEncoded
    @POST("v1/tjcc/session")
    Observable<ResponseData<AgendaSession>> getSingleSession(@Field("token")String token, @Field("id")String id);
}
