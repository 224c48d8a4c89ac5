/*
 * Declares three Retrofit form-POST endpoints for push notifications: registering a device id
 * under a hashKey and username, deleting by hashKey, and reporting that a message with a given
 * msgId was received. Each returns an Observable of ResponseData<String> that runs on subscribe.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.ResponseData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FCMApi {
    String REGISTER_DEVICE = "api/gcm/setdevice";
    String DELETE_DEVICE_ID = "api/gcm/deldevice";
    String MSG_RECEIVE = "api/gcm/receivemsg";

    @FormUrlEncoded
    @POST(REGISTER_DEVICE)
    Observable<ResponseData<String>> sendRegID(@Field("deviceId") String deviceId,
                                                 @Field("hashKey") String hashKey,
                                                 @Field("username") String username);

    @FormUrlEncoded
    @POST(DELETE_DEVICE_ID)
    Observable<ResponseData<String>> deleteDeviceId(@Field("hashKey") String hashKey);

    @FormUrlEncoded
    @POST(MSG_RECEIVE)
    Observable<ResponseData<String>> msgReceived(@Field("hashKey") String hashKey,
                                                 @Field("username") String username,
                                                 @Field("msgId") int msgId);
}
