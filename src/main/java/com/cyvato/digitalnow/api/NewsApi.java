/*
 * Retrofit interface for news categories and news lists. Every call is a POST whose reply is a
 * ResponseData envelope with an ArrayList, returned as an Observable.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.news.struct.News;
import com.cyvato.digitalnow.news.struct.NewsCategory;
import com.cyvato.digitalnow.struct.ResponseData;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * News of a conference (by its id), of the single event (tjcc) and of the staff ("staff").
 */
public interface NewsApi {
    @POST("v1/tjcc/news-category")
    Observable<ResponseData<ArrayList<NewsCategory>>> getSingleCategory();

    @FormUrlEncoded
    @POST("v1/conference/news-category")
    Observable<ResponseData<ArrayList<NewsCategory>>> getCategory(@Field("id") String id);

    /**
     * The staff variants pick their set by the "type" field instead of a conference id.
     */
    @FormUrlEncoded
    @POST("v1/news/category")
    Observable<ResponseData<ArrayList<NewsCategory>>> getCategoryEmployee(@Field("type") String type);

    @FormUrlEncoded
    @POST("v1/conference/news")
    Observable<ResponseData<ArrayList<News>>> getNews(@Field("id") String id);

    /**
     * The single-event news call is the only news call that sends the token.
     */
    @FormUrlEncoded
    @POST("v1/tjcc/news")
    Observable<ResponseData<ArrayList<News>>> getSingleNews(@Field("id") String id,
                                                            @Field("token") String token);

    @FormUrlEncoded
    @POST("v1/news/list")
    Observable<ResponseData<ArrayList<News>>> getNewsEmployee(@Field("id") String id,
                                                              @Field("type") String type);
}
