/*
 * Declares the Retrofit endpoints behind the home screen: content and sub-content lists, rotating
 * images, marquee text, the app name, the registration check, URL transform and class check-in,
 * and download logging. Several calls return a bare list or object rather than ResponseData, so
 * those replies must be that JSON shape at the top level. Variants sharing a path differ only by
 * an extra form field.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.ClassUrl;
import com.cyvato.digitalnow.struct.LogResponse;
import com.cyvato.digitalnow.struct.Marquee;
import com.cyvato.digitalnow.struct.MicroWeb;
import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.ResponseRegisterCheck;
import com.cyvato.digitalnow.struct.Rotation;
import com.cyvato.digitalnow.struct.mCategory;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MicroWebApi {
    String HOME_CONTENT = "api/content/contentlist";
    String TRANSFORM_URL = "api/content/get-webview-url";
    String IMAGERUN = "v1/advertise/advertiselist";
    String MARQUEE = "v1/marquee/marqueelist";
    String SUBLIST = "api/content/subcontentlist";
    String APPNAME = "api/content/appname";
    String REGISTER = "v1/user/allowregister";
    String CHECK_IN_CLASS = "v1/cute/class-check-in";
    String RECORD_DOWNLOAD = "v1/tjcc/download-log";

    /**
     * Posts to the same path as getHomeContent, adding a type field.
     */
    @FormUrlEncoded
    @POST(HOME_CONTENT)
    Observable<ArrayList<MicroWeb>> getEmployeeHomeContent(@Field("username") String username,
                                                           @Field("type") String type);

    @FormUrlEncoded
    @POST(HOME_CONTENT)
    Observable<ArrayList<MicroWeb>> getHomeContent(@Field("username") String username);

    @FormUrlEncoded
    @POST(TRANSFORM_URL)
    Observable<ResponseData<ClassUrl>> transformUrl(@Field("token") String token,
                                                    @Field("url") String url);

    /**
     * The Java parameter named type is sent as the form field "width".
     */
    @FormUrlEncoded
    @POST(IMAGERUN)
    Observable<ArrayList<Rotation>> getImageRun(@Field("username") String username,
                                                @Field("width") String type);

    @FormUrlEncoded
    @POST(MARQUEE)
    Observable<ArrayList<Marquee>> getEmployeeMarquee(@Field("username") String username,
                                              @Field("type") String type);

    @FormUrlEncoded
    @POST(MARQUEE)
    Observable<ArrayList<Marquee>> getMarquee(@Field("username") String username);

    @FormUrlEncoded
    @POST(SUBLIST)
    Observable<ResponseData<ArrayList<MicroWeb>>> getSubListContent(@Field("id") String id);

    /**
     * The Java parameter appName is sent as the form field "lang", and the reply is parsed
     * straight into mCategory.
     */
    @FormUrlEncoded
    @POST(APPNAME)
    Observable<mCategory> getAppName(@Field("username") String username,
                                             @Field("lang") String appName);

    @POST(REGISTER)
    Observable<ResponseRegisterCheck> checkAllowRegister();

    /**
     * Takes the same token and url fields as transformUrl and also returns ClassUrl, but posts to
     * the check-in path.
     */
    @FormUrlEncoded
    @POST(CHECK_IN_CLASS)
    Observable<ResponseData<ClassUrl>> checkInClass(@Field("token") String token,
                                              @Field("url") String url);
    /**
     * Unlike the tjcc endpoints in the other interfaces, this one returns a LogResponse rather
     * than a ResponseData wrapper.
     */
    @FormUrlEncoded
    @POST(RECORD_DOWNLOAD)
    Observable<LogResponse> recordDownload(@Field("token") String token,
                                                    @Field("id") String id);

}
