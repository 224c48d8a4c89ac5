/*
 * Declares form-encoded POSTs that fetch product lists for the store index, category, county and
 * tag browsing, search, and marked items. The index call returns a LinkedHashMap of named GoodList
 * sections, which keeps the sections in the order the JSON lists them. The other calls return one
 * GoodList. Most calls come as overload pairs that differ only in whether an optional field is
 * sent, since Retrofit sends exactly the declared fields and skips a @Field whose value is null.
 */
package com.cyvato.digitalnow.market.api;

import com.cyvato.digitalnow.market.struct.GoodList;
import com.cyvato.digitalnow.market.struct.ResponseData;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoodsListApi {
    String INDEX = "v1/cart/index";
    String CARD_GOOD_CARD_LIST = "v1/cart/goods-simple";
    String MARKED_GOODS = "v1/cart/marked-goods";

    /**
     * num and cate narrow the index request; the overload below leaves both to the server.
     */
    @FormUrlEncoded
    @POST(INDEX)
    Observable<ResponseData<LinkedHashMap<String, GoodList>>> getIndexGoodList(@Field("token") String token, @Field("num") int num, @Field("storeID") String storeID, @Field("cate") int cate);

    @FormUrlEncoded
    @POST(INDEX)
    Observable<ResponseData<LinkedHashMap<String, GoodList>>> getIndexGoodList(@Field("token") String token, @Field("storeID") String storeID);

    @FormUrlEncoded
    @POST(CARD_GOOD_CARD_LIST)
    Observable<ResponseData<GoodList>> getGoodList(@Field("token") String token, @Field("cate") int cate, @Field("keyword") String keyword, @Field("storeID") String storeID);

    @FormUrlEncoded
    @POST(CARD_GOOD_CARD_LIST)
    Observable<ResponseData<GoodList>> getGoodList(@Field("token") String token, @Field("cate") int cate, @Field("storeID") String storeID);

    /**
     * getCountyResult sends its int under cid instead of cate, so it filters the same path by a
     * different field.
     */
    @FormUrlEncoded
    @POST(CARD_GOOD_CARD_LIST)
    Observable<ResponseData<GoodList>> getCountyResult(@Field("token") String token, @Field("cid") int cate, @Field("keyword") String keyword, @Field("storeID") String storeID);

    @FormUrlEncoded
    @POST(CARD_GOOD_CARD_LIST)
    Observable<ResponseData<GoodList>> getCountyResult(@Field("token") String token, @Field("cid") int cate, @Field("storeID") String storeID);

    /**
     * The Java parameter named keyword is sent as tag here; the second overload adds a real
     * keyword field for free-text search within the tag.
     */
    @FormUrlEncoded
    @POST(CARD_GOOD_CARD_LIST)
    Observable<ResponseData<GoodList>> getTagResult(@Field("token") String token, @Field("tag") String keyword, @Field("storeID") String storeID);

    @FormUrlEncoded
    @POST(CARD_GOOD_CARD_LIST)
    Observable<ResponseData<GoodList>> getTagResult(@Field("token") String token, @Field("tag") String keyword, @Field("keyword") String search, @Field("storeID") String storeID);

    /**
     * The token is the only input, so the list returned depends on the logged-in user.
     */
    @FormUrlEncoded
    @POST(MARKED_GOODS)
    Observable<ResponseData<GoodList>>  getMarkedGoodList(@Field("token") String token);

}
