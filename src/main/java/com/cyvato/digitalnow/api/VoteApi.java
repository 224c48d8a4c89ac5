package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.vote.struct.VoteInfo;
import com.cyvato.digitalnow.vote.struct.VoteItem;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VoteApi {
    @FormUrlEncoded
    @POST("v1/vote/list")
    Observable<ResponseData<ArrayList<VoteItem>>> getVoteList(@Field("token") String token,
                                                              @Field("type") int type);

    @FormUrlEncoded
    @POST("v1/vote/info")
    Observable<ResponseData<VoteInfo>> getVoteInfo(@Field("token") String token,
                                                   @Field("id") int id);

    @FormUrlEncoded
    @POST("v1/vote/send")
    Observable<ResponseData> send(@Field("token") String token,
                                  @Field("id") int id,
                                  @Field("option") int option);
}
