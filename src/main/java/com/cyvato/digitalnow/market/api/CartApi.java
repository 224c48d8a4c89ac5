/*
 * Declares Retrofit calls for the shopping cart, the save-for-next-time list and orders, each a
 * form-encoded POST returning an RxJava Observable that Network parses with Gson. Every call
 * carries the login token. Calls on the save and order paths also carry an action string, which
 * selects the operation on a shared path. The my-cart call returns its own ResponseMyCart type,
 * while the others wrap their results in ResponseData.
 */
package com.cyvato.digitalnow.market.api;

import com.cyvato.digitalnow.market.struct.Count;
import com.cyvato.digitalnow.market.struct.CreateOrderMsg;
import com.cyvato.digitalnow.market.struct.OrderInfo;
import com.cyvato.digitalnow.market.struct.ResponseData;
import com.cyvato.digitalnow.market.struct.ResponseMyCart;
import com.cyvato.digitalnow.market.struct.SavedItems;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CartApi {
    String CART_MY = "v1/cart/my-cart";                     //get my cart
    /**
     * CART_GET_ORDER serves both the full order list and a single order: sending id changes the
     * expected reply from a list to one OrderInfo, so the two methods are not interchangeable.
     */
    String CART_GET_ORDER = "v1/cart/order-list";
    String CART_ORDER = "v1/cart/order";
    String CART_DISCARD = "v1/cart/discard";                //discard item ID
    String CART_PICK = "v1/cart/pick";                      //pick goods to cart
    String SPECIFIC_INFO = "v1/cart/my-cart-items";         //count info
    String CART_SAVE = "v1/cart/save";                      //get save-for-next-time list, save goods to list


    @FormUrlEncoded
    @POST(CART_MY)
    Observable<ResponseMyCart> getMyCart(@Field("token") String token);

    @FormUrlEncoded
    @POST(CART_GET_ORDER)
    Observable<ResponseData<ArrayList<OrderInfo>>> getOrderList(@Field("token") String token);

    @FormUrlEncoded
    @POST(CART_DISCARD)
    Observable<ResponseData<Object>> discard(@Field("token") String token, @Field("id") int id);

    /**
     * Without qty the server picks the quantity; the overload below sends an explicit count. Both
     * parse the reply into a Count.
     */
    @FormUrlEncoded
    @POST(CART_PICK)
    Observable<ResponseData<Count>> pick(@Field("token") String token, @Field("id") int id);

    @FormUrlEncoded
    @POST(CART_PICK)
    Observable<ResponseData<Count>> pick(@Field("token") String token, @Field("id") int id, @Field("qty") int qty);

    @FormUrlEncoded
    @POST(SPECIFIC_INFO)
    Observable<ResponseData<Count>> getCartCount(@Field("mode") String mode, @Field("token") String token);

    /**
     * save and reset hit the same path with identical fields, so the method name sets nothing;
     * only the action string the caller passes decides the operation.
     */
    @FormUrlEncoded
    @POST(CART_SAVE)
    Observable<ResponseData<Count>> save(@Field("action") String action, @Field("token") String token, @Field("id") int id);

    @FormUrlEncoded
    @POST(CART_SAVE)
    Observable<ResponseData<Count>> reset(@Field("action") String action, @Field("token") String token, @Field("id") int id);

    /**
     * This is the same path again, but with no id, and the reply is parsed as SavedItems rather
     * than Count.
     */
    @FormUrlEncoded
    @POST(CART_SAVE)
    Observable<ResponseData<SavedItems>> getBuyNextTime(@Field("action")String action, @Field("token") String token);

    /**
     * The Java parameter use_point goes out under the form name point; the other fields carry the
     * delivery contact details.
     */
    @FormUrlEncoded
    @POST(CART_ORDER)
    Observable<ResponseData<CreateOrderMsg>> createOrder(@Field("action") String action,
                                                      @Field("token") String token,
                                                      @Field("name") String name,
                                                      @Field("mobile") String mobile,
                                                      @Field("address") String address,
                                                      @Field("zip") String zip,
                                                      @Field("phone_day") String phone_day,
                                                      @Field("phone_night") String phone_night,
                                                      @Field("point") int use_point);

    @FormUrlEncoded
    @POST(CART_GET_ORDER)
    Observable<ResponseData<OrderInfo>> getOrderById(@Field("token") String token, @Field("id") int id);

    /**
     * cancelOrder shares CART_ORDER with createOrder, so only the action value and the id separate
     * a cancel from a create.
     */
    @FormUrlEncoded
    @POST(CART_ORDER)
    Observable<ResponseData<Object>> cancelOrder(@Field("action") String action, @Field("token") String token, @Field("id")int id);

}
