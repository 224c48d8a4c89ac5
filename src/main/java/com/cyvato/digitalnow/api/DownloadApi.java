/*
 * Retrofit declarations for downloadable file categories and lists, with endpoint paths held as
 * constants. The conference variants send only a category or id and no token, while the
 * single-event variants under v1/download also send the token. All four methods parse the payload
 * as a list of mCategory.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.mCategory;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DownloadApi {
    String DOWNLOAD_CATEGORY = "v1/conference/download-category";
    String DOWNLOAD_LIST = "v1/conference/download-list";
    String SINGLE_DOWNLOAD_CATEGORY = "v1/download/category";
    String SINGLE_DOWNLOAD_LIST = "v1/download/list";
    String DOWNLOAD_MULTI = "v1/download/download-multi";

    /**
     * Posts only the category field, with no token.
     */
    @FormUrlEncoded
    @POST(DOWNLOAD_LIST)
    Observable<ResponseData<ArrayList<mCategory>>> getFileList(
            @Field("category") String category
    );

    @FormUrlEncoded
    @POST(SINGLE_DOWNLOAD_LIST)
    Observable<ResponseData<ArrayList<mCategory>>> getSingleFileList(
            @Field("category") String category,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST(SINGLE_DOWNLOAD_CATEGORY)
    Observable<ResponseData<ArrayList<mCategory>>> getSingleSubContent(
            @Field("token") String token);

    /**
     * Uses the conference download-category path and posts an id rather than a category.
     */
    @FormUrlEncoded
    @POST(DOWNLOAD_CATEGORY)
    Observable<ResponseData<ArrayList<mCategory>>> getSubContent(
            @Field("id") String id);
}
