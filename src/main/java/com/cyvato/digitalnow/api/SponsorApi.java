package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.Sponsor;
import com.cyvato.digitalnow.struct.mCategory;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SponsorApi {
    @FormUrlEncoded
    @POST("v1/tjcc/sponsor-category")
    Observable<ResponseData<ArrayList<mCategory>>> getSingleSponsorCategory(@Field("token") String token);

    @FormUrlEncoded
    @POST("v1/conference/sponsor-category")
    Observable<ResponseData<ArrayList<mCategory>>> getSponsorCategory(@Field("token") String token,
                                                                      @Field("id") String id);

    @FormUrlEncoded
    @POST("v1/conference/sponsor")
    Observable<ResponseData<ArrayList<Sponsor>>> getSponsorList(@Field("token") String token,
                                                                @Field("category") String category);

    @FormUrlEncoded
    @POST("v1/tjcc/sponsor")
    Observable<ResponseData<ArrayList<Sponsor>>> getSingleSponsorList(@Field("token") String token,
                                                                      @Field("category") String category);
}
