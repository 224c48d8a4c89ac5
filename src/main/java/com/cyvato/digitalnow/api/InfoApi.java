/*
 * Declares the Retrofit endpoints for conference details and floor-plan maps. Each "conference"
 * call sends an id field, and its "tjcc" counterpart sends no fields.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.ConferenceInfo;
import com.cyvato.digitalnow.struct.PlanMap;
import com.cyvato.digitalnow.struct.ResponseData;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InfoApi {
    @FormUrlEncoded
    @POST("v1/conference/info")
    Observable<ResponseData<ConferenceInfo>> getActivityInfo(@Field("id") String id);

    @POST("v1/tjcc/info")
    Observable<ResponseData<ConferenceInfo>> getSingleActivityInfo();

    @FormUrlEncoded
    @POST("v1/conference/map")
    Observable<ResponseData<ArrayList<PlanMap>>> getPlanMapList(@Field("id") String id);

    @POST("v1/tjcc/map")
    Observable<ResponseData<ArrayList<PlanMap>>> getSinglePlanMapList();
}
