/*
 * Declares two form-encoded POSTs to one category path, both returning a ResponseData-wrapped list
 * of mCategory limited to the given storeID. getCategoryById adds an id field to the same request.
 */
package com.cyvato.digitalnow.market.api;

import com.cyvato.digitalnow.market.struct.ResponseData;
import com.cyvato.digitalnow.market.struct.mCategory;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CategoryApi {
    String CATEGORY = "v1/cart/category";

    @FormUrlEncoded
    @POST(CATEGORY)
    Observable<ResponseData<ArrayList<mCategory>>> getCategory(@Field("storeID") String storeID);

    @FormUrlEncoded
    @POST(CATEGORY)
    Observable<ResponseData<ArrayList<mCategory>>> getCategoryById(@Field("id") int id, @Field("storeID") String storeID);
}
