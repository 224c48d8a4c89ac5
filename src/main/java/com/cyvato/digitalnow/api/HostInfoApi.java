/*
 * Declares the Retrofit lookups for server hosts. getVendorLists lists hosts filtered by type and
 * tags, and getServerHost fetches one host by serial with the same filters. Unlike the other
 * interfaces, it also carries an absolute base address.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.ServerHost;
import com.cyvato.digitalnow.struct.VendorList;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HostInfoApi {
    /**
     * Ends in a slash, which Retrofit requires of a base URL that relative paths like the two
     * below are appended to.
     */
    String BASE_URL="https://hosts.provider.example/cms-user/";
    String SERVER_LIST = "v1/host/list";
    String GET_SERVER_HOST = "v1/host/get";

    @FormUrlEncoded
    @POST(SERVER_LIST)
    Observable<ResponseData<ArrayList<VendorList>>> getVendorLists(@Field("type") String type,
                                                                   @Field("tags") String tags);
    @FormUrlEncoded
    @POST(GET_SERVER_HOST)
    Observable<ResponseData<ServerHost>> getServerHost(@Field("serial") String serial,
                                                       @Field("type") String type,
                                                       @Field("tags") String tags);
}
