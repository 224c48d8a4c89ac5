/*
 * Declares the Retrofit endpoints for member profiles, speaker search, speaker lists by category,
 * and the category list. Each comes in a "conference" form that takes an id and a "tjcc" form
 * without one. All calls send the token as a form field and return an Observable of ResponseData.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.mCategory;
import com.cyvato.digitalnow.struct.mMemberCategory;
import com.cyvato.digitalnow.struct.mProfile;
import com.cyvato.digitalnow.struct.mSpeakerSearch;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MemberApi {
    /**
     * The ID argument is substituted into the {id} path segment, which Retrofit URL-encodes by
     * default, while token goes in the form body.
     */
    @FormUrlEncoded
    @POST("v1/conference/memberinfo/{id}")
    Observable<ResponseData<mProfile>> getProfile(@Path("id") String ID,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("v1/tjcc/memberinfo/{id}")
    Observable<ResponseData<mProfile>> getSingleProfile(@Path("id") String ID,
            @Field("token") String token);

    /**
     * Posts to the same path as getSpeakerList. The request differs only by sending keyword
     * instead of category, and the reply is parsed as mSpeakerSearch rather than mMemberCategory.
     */
    @FormUrlEncoded
    @POST("v1/conference/member")
    Observable<ResponseData<mSpeakerSearch>> searchSpeaker(@Field("token") String token,
                                                           @Field("keyword") String keyword,
                                                           @Field("id") String id);

    /**
     * Shares its path with getSingleSpeakerList in the same way, with keyword instead of category
     * deciding the request.
     */
    @FormUrlEncoded
    @POST("v1/tjcc/member")
    Observable<ResponseData<mSpeakerSearch>> searchSingleSpeaker(@Field("token") String token,
                                                                 @Field("keyword") String keyword);
    @FormUrlEncoded
    @POST("v1/conference/member")
    Observable<ResponseData<mMemberCategory>> getSpeakerList(@Field("token") String token,
                                                         @Field("category") String category,
                                                         @Field("id") String id);

    @FormUrlEncoded
    @POST("v1/tjcc/member")
    Observable<ResponseData<mMemberCategory>> getSingleSpeakerList(@Field("token") String token,
                                                                 @Field("category") String category);

    @FormUrlEncoded
    @POST("v1/conference/member-category")
    Observable<ResponseData<ArrayList<mCategory>>> getSpeakerCategory(@Field("token") String token,
                                                                      @Field("id") String id);

    /**
     * Unlike the conference form, this path ends in a slash, which Retrofit sends as written.
     */
    @FormUrlEncoded
    @POST("v1/tjcc/member-category/")
    Observable<ResponseData<ArrayList<mCategory>>> getSingleSpeakerCategory(@Field("token") String token);
}
