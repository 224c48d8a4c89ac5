/*
 * Retrofit declaration for the app version check, which posts the app name, the platform and an
 * integer version number as form fields.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.VersionUpdate;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CheckVersionApi {
    /**
     * If used as the Retrofit base URL, CHECK_VERSION resolves against it to the full
     * check-version endpoint, because that path has no leading slash.
     */
    String CHECK_VERSION_HOST = "https://version-api.example/";
    String CHECK_VERSION = "cms-user/v1/app-info/version/check-version";

    @FormUrlEncoded
    @POST(CHECK_VERSION)
    Observable<ResponseData<VersionUpdate>> checkVersion(@Field("app") String appName,
                                                         @Field("platform") String platform,
                                                         @Field("version") int version);
}
