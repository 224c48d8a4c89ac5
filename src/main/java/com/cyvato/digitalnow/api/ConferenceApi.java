/*
 * Retrofit declarations for multi-conference content: categories, conference lists, ads, content
 * lists, agenda dates, session categories and sessions. Each is a form-encoded POST that carries
 * the token, usually with a conference id. The last three methods call v1/tjcc endpoints that take
 * no conference id and return the same types as the agenda-time, session-category and session-list
 * calls above.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.AgendaSession;
import com.cyvato.digitalnow.struct.AgendaTime;
import com.cyvato.digitalnow.struct.ConferenceCategoryNameAndId;
import com.cyvato.digitalnow.struct.ConferencePage;
import com.cyvato.digitalnow.struct.MicroWeb;
import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.Rotation;
import com.cyvato.digitalnow.struct.mCategory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ConferenceApi {

    @FormUrlEncoded
    @POST("v1/conference/category")
    Observable<ResponseData<ArrayList<ConferenceCategoryNameAndId>>> getConferenceCategory(
            @Field("token") String token);

    @FormUrlEncoded
    @POST("v1/conference/list")
    Observable<ResponseData<ConferencePage>> getConferenceByCategoryId(
            @Field("id") String categoryId,
            @Field("token") String token);

    /**
     * Requests the ads of one type for a conference; width is sent as a string form field.
     */
    @FormUrlEncoded
    @POST("v1/conference/adv")
    Observable<ResponseData<ArrayList<Rotation>>> getConferenceAdByType(
            @Field("id") String conferenceId,
            @Field("type") String type,
            @Field("width") String width,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("v1/conference/content-list")
    Observable<ResponseData<ArrayList<MicroWeb>>> getConferenceContentByConferenceId(
            @Field("id") String conferenceId,
            @Field("token") String token);

    /**
     * Posts the id under the same field as getConferenceContentByConferenceId and returns the same
     * MicroWeb list type from the sub-content endpoint.
     */
    @FormUrlEncoded
    @POST("v1/conference/sub-content-list")
    Observable<ResponseData<ArrayList<MicroWeb>>> getSubListContent(
            @Field("id") String conferenceId,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("v1/conference/agenda-time")
    Observable<ResponseData<ArrayList<AgendaTime>>> getConferenceAgendaTime(
            @Field("id") String conferenceId,
            @Field("token") String token);

    /**
     * The payload is a map from a string key to lists of categories.
     */
    @FormUrlEncoded
    @POST("v1/conference/session-category")
    Observable<ResponseData<HashMap<String, ArrayList<mCategory>>>> getConferenceSessionCategoryByConferenceId(
            @Field("id") String conferenceId,
            @Field("token") String token);

    /**
     * categoryId is sent in the form field named location, together with the date string.
     */
    @FormUrlEncoded
    @POST("v1/conference/session-list")
    Observable<ResponseData<ArrayList<AgendaSession>>> getConferenceSessionList(
            @Field("date") String date,
            @Field("location") String categoryId,
            @Field("token") String token);

    /**
     * Single-event variant: only the token is sent, with no conference id.
     */
    @FormUrlEncoded
    @POST("v1/tjcc/agenda-time")
    Observable<ResponseData<ArrayList<AgendaTime>>> getSingleAgendaTime(
            @Field("token") String token);

    @FormUrlEncoded
    @POST("v1/tjcc/session-category")
    Observable<ResponseData<HashMap<String, ArrayList<mCategory>>>> getSingleSessionCategory(
            @Field("token") String token);

    /**
     * Same date and location fields as getConferenceSessionList, but without a conference id.
     */
    @FormUrlEncoded
    @POST("v1/tjcc/session-list")
    Observable<ResponseData<ArrayList<AgendaSession>>> getSingleSessionList(
            @Field("date") String date,
            @Field("location") String categoryId,
            @Field("token") String token);

}
