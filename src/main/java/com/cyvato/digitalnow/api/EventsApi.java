/*
 * Declares the Retrofit endpoints for event signup, signed-up lists and staff check-in. Each
 * method posts form-encoded fields to a path relative to the base URL. It returns an RxJava
 * Observable that emits the reply wrapped in ResponseData when subscribed. Most calls identify the
 * user by token. unSignUpEvent uses username instead, and the staff calls use code.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.events.struct.EventInfo;
import com.cyvato.digitalnow.events.struct.EventSession;
import com.cyvato.digitalnow.events.struct.EventsList;
import com.cyvato.digitalnow.events.struct.SignUpItem;
import com.cyvato.digitalnow.events.struct.SignedSession;
import com.cyvato.digitalnow.events.struct.StaffEvent;
import com.cyvato.digitalnow.struct.ResponseData;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EventsApi {
    /**
     * The paths have no leading slash, so Retrofit resolves them under the base URL's own path.
     */
    String EVENTS_LIST = "v1/meeting-signup/list";
    String EVENTS_INFO = "v1/meeting-signup/info";
    String EVENTS_SESSION_LIST = "v1/meeting-signup/session-info";
    String EVENTS_SIGN_UP_LIST = "v1/meeting-signup/signed-list";
    String EVENTS_SIGN_UP_ITEM = "v1/meeting-signup/items";
    String EVENTS_SIGN_UP = "v1/meeting-signup/signup";
    String EVENTS_UNSIGN_UP = "v1/meeting-signup/unsignup";
    String EVENTS_STAFF_LIST = "v1/meeting/list";
    String EVENTS_STAFF_CHECK_IN = "v1/meeting/checkin";

    /**
     * Takes username rather than token, and sends id as a String, while signUpEvent sends an int
     * id.
     */
    @FormUrlEncoded
    @POST(EVENTS_UNSIGN_UP)
    Observable<ResponseData<String>> unSignUpEvent(@Field("username") String username,
                                             @Field("id") String id);

    /**
     * items travels as a single string form field, so any structure must be encoded into that
     * string before the call.
     */
    @FormUrlEncoded
    @POST(EVENTS_SIGN_UP)
    Observable<ResponseData<Object>> signUpEvent(@Field("token") String token,
                                             @Field("id") int id,
                                             @Field("items") String items);

    @FormUrlEncoded
    @POST(EVENTS_INFO)
    Observable<ResponseData<EventInfo>> getEventInfo(@Field("token") String token,
                                                 @Field("email") String email,
                                                 @Field("id") int id);

    @FormUrlEncoded
    @POST(EVENTS_SESSION_LIST)
    Observable<ResponseData<ArrayList<EventSession>>> getSessionList(@Field("token") String token,
                                                              @Field("email") String email,
                                                              @Field("id") int id);

    @FormUrlEncoded
    @POST(EVENTS_SIGN_UP_ITEM)
    Observable<ResponseData<ArrayList<SignUpItem>>> getSignUpItem(@Field("token") String token,
                                                              @Field("email") String email,
                                                              @Field("id") int id);

    @FormUrlEncoded
    @POST(EVENTS_SIGN_UP_LIST)
    Observable<ResponseData<ArrayList<SignedSession>>> getSignUpList(@Field("token") String token,
                                                                @Field("email") String email);

    /**
     * endedEventsList and eventsList post to the same path. They differ only in the history field,
     * which eventsList leaves out entirely.
     */
    @FormUrlEncoded
    @POST(EVENTS_LIST)
    Observable<ResponseData<EventsList>> endedEventsList(@Field("token") String token,
                                                         @Field("history") int history);

    @FormUrlEncoded
    @POST(EVENTS_LIST)
    Observable<ResponseData<EventsList>> eventsList(@Field("token") String token);

    @FormUrlEncoded
    @POST(EVENTS_STAFF_LIST)
    Observable<ResponseData<ArrayList<StaffEvent>>> eventStaffList(@Field("code") String code);

    /**
     * Sends the staff code, the attendee serial and an int session id together with the token.
     */
    @FormUrlEncoded
    @POST(EVENTS_STAFF_CHECK_IN)
    Observable<ResponseData<Object>> checkIn(@Field("code") String code,
                                       @Field("serial") String serial,
                                       @Field("session") int session,
                                       @Field("token") String token);

}
