package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.BB;
import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.mCategory;
import com.cyvato.digitalnow.struct.uChannelLive;
import com.cyvato.digitalnow.struct.uChannelVod;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The channel lists are one path whose "action" field names the list; they come back as bare
 * arrays. The comments (BB) of a video are keyed by its cfile, those of a live channel by its cid.
 */
public interface UChannelApi {
    String CHANNEL = "api/uchannel/channel";

    @FormUrlEncoded
    @POST(CHANNEL)
    Observable<ArrayList<mCategory>> getVideoRoot(@Field("username") String username,
                                                  @Field("action") String action);

    @FormUrlEncoded
    @POST(CHANNEL)
    Observable<ArrayList<mCategory>> getChannelRoot(@Field("username") String username,
                                                    @Field("action") String action);

    @FormUrlEncoded
    @POST(CHANNEL)
    Observable<ArrayList<uChannelVod>> getVideoVod(@Field("username") String username,
                                                   @Field("action") String action,
                                                   @Field("id") String id);

    @FormUrlEncoded
    @POST(CHANNEL)
    Observable<ArrayList<uChannelLive>> getChannelLive(@Field("username") String username,
                                                       @Field("action") String action,
                                                       @Field("id") String id);

    @FormUrlEncoded
    @POST("api/uchannel/video-bb")
    Observable<ResponseData<ArrayList<BB>>> VideoBBList(@Field("cfile") String cfile);

    @FormUrlEncoded
    @POST("api/uchannel/channel-bb")
    Observable<ResponseData<ArrayList<BB>>> ChannelBBList(@Field("cid") int cid);

    @FormUrlEncoded
    @POST("api/uchannel/video-bb-send")
    Observable<ResponseData> VideoBBSend(@Field("cfile") String cfile,
                                         @Field("username") String username,
                                         @Field("msg") String msg);

    @FormUrlEncoded
    @POST("api/uchannel/channel-bb-send")
    Observable<ResponseData> ChannelBBSend(@Field("cid") int cid,
                                           @Field("username") String username,
                                           @Field("msg") String msg);
}
