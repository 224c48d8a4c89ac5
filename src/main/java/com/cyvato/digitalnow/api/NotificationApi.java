/*
 * Retrofit interface for the notification list and for marking one notification read. Both calls
 * are form POSTs that identify the user by username and hashKey.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.ResponseNotification;
import com.cyvato.digitalnow.struct.mNotification;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotificationApi {
    /**
     * The paths are constants so the annotations below and any outside code can share them.
     */
    String NOTIFICATION_LIST = "api/gcm/notificationlist";
    String SET_READ = "api/gcm/setread";

    @FormUrlEncoded
    @POST(NOTIFICATION_LIST)
    Observable<ResponseNotification<ArrayList<mNotification>>> getNotificationList(@Field("username") String username,
                                                                                   @Field("hashKey") String hashKey);

    /**
     * sn identifies the notification to be marked read.
     */
    @FormUrlEncoded
    @POST(SET_READ)
    Observable<ResponseData<String>> setRead(@Field("username") String username,
                                             @Field("hashKey") String hashKey,
                                             @Field("sn") String sn);
}
