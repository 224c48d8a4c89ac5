/*
 * Retrofit declarations for a point-collection event. They read event info, list checked points,
 * check and perform an exchange, and join a point. Each one is a form-encoded POST carrying the
 * user token plus an event id or point ids.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.CollectPointInfoResult;
import com.cyvato.digitalnow.struct.ExchangeReturn;
import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.mLottery;
import com.cyvato.digitalnow.struct.mLotteryStatus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CollectPointApi {

    /**
     * newInfo and info post to the same endpoint; newInfo parses the payload into
     * CollectPointInfoResult, while info keeps it as a string-to-string map.
     */
    @FormUrlEncoded
    @POST("v1/point-event/info")
    Observable<ResponseData<CollectPointInfoResult>> newInfo(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("v1/point-event/info")
    Observable<ResponseData<HashMap<String, String>>> info(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("v1/point-event/check-point")
    Observable<ResponseData<ArrayList<mLottery>>> getList(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("v1/point-event/check-exchange")
    Observable<ResponseData<mLotteryStatus>> status(@Field("token") String token, @Field("id") String id);


    /**
     * The exchange code travels in the form field exchange_code, next to the token and event id.
     */
    @FormUrlEncoded
    @POST("v1/point-event/exchange")
    Observable<ResponseData<ExchangeReturn>> exchange(
        @Field("token") String token,
        @Field("id") String id,
        @Field("exchange_code") String exchangeCode
    );

    /**
     * join-point takes lid and sid instead of the event id.
     */
    @FormUrlEncoded
    @POST("v1/point-event/join-point")
    Observable<ResponseData<String>> add(
        @Field("token") String token,
        @Field("lid") String lid,
        @Field("sid") String sid
        );
}
