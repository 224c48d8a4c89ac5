/*
 * Declares Retrofit calls for the user's saved addresses, each a form-encoded POST that Retrofit
 * turns into an RxJava Observable. The list, create, update and delete calls share one path, and
 * the server tells them apart only by the action field, so callers must pass the matching action
 * string with the token. The city, district and default-address calls all target a second path.
 * The default-address pair again relies on action, while the city and district lists come back as
 * bare lists rather than inside ResponseData.
 */
package com.cyvato.digitalnow.market.api;

import com.cyvato.digitalnow.market.struct.AddressCity;
import com.cyvato.digitalnow.market.struct.AddressClass;
import com.cyvato.digitalnow.market.struct.AddressDistrict;
import com.cyvato.digitalnow.market.struct.ResponseData;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddressApi {
    String ADDRESS = "v1/cart/user-address";
    /**
     * These three constants hold the same path, so the server must tell the calls apart by the
     * fields sent: getCityList sends none, getDistrictList sends only id, and the default-address
     * calls send action and token.
     */
    String CITY_LIST = "v1/cart/user-default-address";             //get city list
    String DISTRICT_LIST = "v1/cart/user-default-address";         //get district list
    String DEFAULT_ADDR = "v1/cart/user-default-address";          //get/set default address

    @FormUrlEncoded
    @POST(ADDRESS)
    Observable<ResponseData<ArrayList<AddressClass>>> getAddress(@Field("action") String action, @Field("token") String token);

    /**
     * createAddress sends no id, so the server assigns one; the reply is parsed as a single
     * AddressClass.
     */
    @FormUrlEncoded
    @POST(ADDRESS)
    Observable<ResponseData<AddressClass>> createAddress(@Field("action") String action, @Field("token") String token,
                                                        @Field("name") String name,
                                                        @Field("phone_day") String phone_day,
                                                        @Field("phone_night") String phone_night,
                                                        @Field("mobile") String mobile,
                                                        @Field("zip") String zip,
                                                        @Field("address") String address);

    /**
     * updateAddress adds id to pick the record and then sends every contact field in full, in the
     * same form names createAddress uses.
     */
    @FormUrlEncoded
    @POST(ADDRESS)
    Observable<ResponseData<AddressClass>> updateAddress(@Field("action") String action, @Field("token") String token,
                                                        @Field("id") int id,
                                                        @Field("name") String name,
                                                        @Field("phone_day") String phone_day,
                                                        @Field("phone_night") String phone_night,
                                                        @Field("mobile") String mobile,
                                                        @Field("zip") String zip,
                                                        @Field("address") String address);

    @FormUrlEncoded
    @POST(ADDRESS)
    Observable<ResponseData<Object>> deleteAddress(@Field("action") String action, @Field("token") String token, @Field("id") int id);

    @POST(CITY_LIST)
    Observable<ArrayList<AddressCity>> getCityList();

    @FormUrlEncoded
    @POST(DISTRICT_LIST)
    Observable<ArrayList<AddressDistrict>> getDistrictList(@Field("id") int id);

    @FormUrlEncoded
    @POST(DEFAULT_ADDR)
    Observable<ResponseData<AddressClass>> getDefaultAddress(@Field("action") String action, @Field("token") String token);

    @FormUrlEncoded
    @POST(DEFAULT_ADDR)
    Observable<ResponseData<Object>> setDefaultAddress(@Field("action") String action, @Field("token") String token, @Field("id") int id);

}
