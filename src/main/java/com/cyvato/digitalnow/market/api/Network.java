/*
 * Builds and caches Retrofit proxies for every market API interface. Each getter creates its proxy
 * on first use through getRetrofit, which lazily makes one shared OkHttpClient and then a fresh
 * Retrofit using the Gson converter and RxJava2 call adapter, based at CONSTANT.HOST. The proxies
 * and the client live in static fields, so all callers share them until reset clears the proxies.
 */
package com.cyvato.digitalnow.market.api;

import com.cyvato.digitalnow.api.StringConverterFactory;
import com.cyvato.digitalnow.market.CONSTANT;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {
    /**
     * Whichever builder method runs first creates this client with that method's settings, and
     * both builder methods reuse it from then on.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Both factories are created once at class load and shared by every Retrofit built here.
     */
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();
    /**
     * TIMEOUT is in seconds and applies only to connecting; reads and writes keep OkHttp's
     * defaults.
     */
    private static final int TIMEOUT = 5;

    private static FCMApi fcmApi;
    private static CategoryApi categoryAPI;
    private static GoodsListApi goodsListApi;
    private static AddressApi addressApi;
    private static CartApi cartApi;
    private static PointApi pointApi;
    private static GoodsApi goodsApi;
    private static UserApi userApi;

    /**
     * Each getter follows the same pattern: a null field triggers a build, after which the proxy
     * is reused. A HOST change therefore reaches these proxies only after reset.
     */
    public static FCMApi getFcmApi() {
        if (fcmApi == null) {
            fcmApi = getRetrofit().create(FCMApi.class);
        }
        return fcmApi;
    }

    public static CategoryApi getCategoryAPI() {
        if (categoryAPI == null) {
            categoryAPI = getRetrofit().create(CategoryApi.class);
        }
        return categoryAPI;
    }

    public static GoodsListApi getGoodsListApi() {
        if (goodsListApi == null) {
            goodsListApi = getRetrofit().create(GoodsListApi.class);
        }
        return goodsListApi;
    }

    public static AddressApi getAddressApi() {
        if (addressApi == null) {
            addressApi = getRetrofit().create(AddressApi.class);
        }
        return addressApi;
    }

    public static CartApi getCartApi() {
        if (cartApi == null) {
            cartApi = getRetrofit().create(CartApi.class);
        }
        return cartApi;
    }

    public static PointApi getPointApi() {
        if (pointApi == null) {
            pointApi = getRetrofit().create(PointApi.class);
        }
        return pointApi;
    }

    public static GoodsApi getGoodsApi() {
        if (goodsApi == null) {
            goodsApi = getRetrofit().create(GoodsApi.class);
        }
        return goodsApi;
    }

    public static UserApi getUserApi() {
        if (userApi == null) {
            userApi = getRetrofit().create(UserApi.class);
        }
        return userApi;
    }


    /**
     * With no argument the base URL is CONSTANT.HOST, and a first argument overrides it; any
     * further arguments are ignored. Retrofit throws if the base URL does not end in a slash,
     * because the API paths are relative.
     */
    private static Retrofit getRetrofit(String... strings) {
        if (okHttpClient==null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // At NONE level the interceptor passes traffic through without logging anything.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }

        // A new Retrofit is built on every call, but the getters call this only when their cached
        // proxy is null.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(strings.length > 0 ? strings[0] : CONSTANT.HOST)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    /**
     * Reads HOST from com.cyvato.digitalnow.CONSTANT rather than the market CONSTANT. It converts
     * with StringConverterFactory in place of Gson.
     */
    private static Retrofit getStringConverterRetrofit(String... strings) {
        if (okHttpClient==null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }

        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(strings.length > 0 ? strings[0] : com.cyvato.digitalnow.CONSTANT.HOST)
                .addConverterFactory(new StringConverterFactory())
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    /**
     * Only the cached proxies are dropped. The next getter call builds a new Retrofit and reads
     * CONSTANT.HOST again, while the OkHttpClient and its pooled connections are kept.
     */
    public static void reset() {
        fcmApi = null;
        categoryAPI = null;
        goodsListApi = null;
        addressApi = null;
        cartApi = null;
        pointApi = null;
        goodsApi = null;
        userApi = null;
    }
}
