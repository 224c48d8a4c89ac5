/*
 * Declares two token-authenticated form POSTs about a single product, both keyed by the product
 * id. One fetches its details, parsed as a list of GoodsClass, and the other marks it and replies
 * with a MarkItem.
 */
package com.cyvato.digitalnow.market.api;

import com.cyvato.digitalnow.market.struct.GoodsClass;
import com.cyvato.digitalnow.market.struct.MarkItem;
import com.cyvato.digitalnow.market.struct.ResponseData;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoodsApi {
    String CARD_GOOD_DETAIL = "v1/cart/goods";
    String MARKITEM = "v1/cart/mark-item";

    @FormUrlEncoded
    @POST(CARD_GOOD_DETAIL)
    Observable<ResponseData<ArrayList<GoodsClass>>> getGoodsDetail(@Field("token") String token, @Field("id") int id);

    @FormUrlEncoded
    @POST(MARKITEM)
    Observable<ResponseData<MarkItem>> markItem(@Field("token") String token, @Field("id") int id);

}
