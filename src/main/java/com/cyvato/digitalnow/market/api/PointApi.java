/*
 * Declares two form POSTs to one user-point path that send the same action and token fields and
 * differ only in reply type. The action string the caller passes must match the method chosen:
 * Point for getUserPoint, ResponsePoint for getUserPointLog.
 */
package com.cyvato.digitalnow.market.api;

import com.cyvato.digitalnow.market.struct.Point;
import com.cyvato.digitalnow.market.struct.ResponseData;
import com.cyvato.digitalnow.market.struct.ResponsePoint;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PointApi {
    String USER_POINT = "v1/cart/user-point";          //getPoint

    @FormUrlEncoded
    @POST(USER_POINT)
    Observable<ResponseData<Point>> getUserPoint(@Field("action") String action, @Field("token") String token);

    @FormUrlEncoded
    @POST(USER_POINT)
    Observable<ResponseData<ResponsePoint>> getUserPointLog(@Field("action") String action, @Field("token") String token);
}
