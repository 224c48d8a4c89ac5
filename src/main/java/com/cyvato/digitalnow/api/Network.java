/*
 * Each getter first calls followHost, which compares CONSTANT.HOST with the host the cache was
 * built on and clears all cached proxies when they differ. The getter then builds its own proxy
 * through getRetrofit if it is null. All state is static. A single OkHttpClient, created on the
 * first getRetrofit call, is shared by every Retrofit instance, including the uncached ones built
 * on a given URL. Each build gets a new Retrofit using the same Gson converter and RxJava2 call
 * adapter, so every interface method can return an Observable of Gson-parsed bodies.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.CONSTANT;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one lazily created proxy per API interface, on CONSTANT.HOST. The host changes at run time
 * (a host is chosen, a vendor is switched), so the proxies are built again whenever it has changed
 * since they were made. getHostInfoApi and getUserApi(String) are built on the URL given.
 */
public class Network {
    /**
     * Created once on first use and never rebuilt, so a host change keeps the same connection
     * settings.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Shared by every Retrofit instance: JSON bodies are parsed by Gson, and interface methods may
     * return RxJava2 types.
     */
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();
    /**
     * In seconds. Used only as the connect timeout when getRetrofit builds a client.
     */
    private static final int TIMEOUT = 5;

    /**
     * The CONSTANT.HOST that the cached proxies were built on.
     */
    private static String host;
    /**
     * null means "not built yet, or cleared by reset"; the getters fill these in on demand.
     */
    private static AgendaApi agendaApi;
    private static ConferenceApi conferenceApi;
    private static DownloadApi downloadApi;
    private static EventsApi eventsApi;
    private static FCMApi fcmApi;
    private static InfoApi infoApi;
    private static LogApi logApi;
    private static MemberApi memberApi;
    private static MicroWebApi microWebApi;
    private static CollectPointApi lotteryApi;
    private static NewsApi newsApi;
    private static NotificationApi notificationApi;
    private static QuestionnaireApi questionnaireApi;
    private static SponsorApi sponsorApi;
    private static UChannelApi uChannelApi;
    private static UserApi userApi;
    private static VoteApi voteApi;
    private static CallApi callApi;

    /**
     * followHost comes before the null check so that a proxy cached on an older host is cleared
     * and rebuilt rather than returned.
     */
    public static AgendaApi getAgendaApi() {
        followHost();
        if (agendaApi == null) {
            agendaApi = getRetrofit().create(AgendaApi.class);
        }
        return agendaApi;
    }

    public static ConferenceApi getConferenceApi() {
        followHost();
        if (conferenceApi == null) {
            conferenceApi = getRetrofit().create(ConferenceApi.class);
        }
        return conferenceApi;
    }

    public static DownloadApi getDownloadApi() {
        followHost();
        if (downloadApi == null) {
            downloadApi = getRetrofit().create(DownloadApi.class);
        }
        return downloadApi;
    }

    public static EventsApi getEventsApi() {
        followHost();
        if (eventsApi == null) {
            eventsApi = getRetrofit().create(EventsApi.class);
        }
        return eventsApi;
    }

    public static FCMApi getFcmApi() {
        followHost();
        if (fcmApi == null) {
            fcmApi = getRetrofit().create(FCMApi.class);
        }
        return fcmApi;
    }

    public static InfoApi getInfoApi() {
        followHost();
        if (infoApi == null) {
            infoApi = getRetrofit().create(InfoApi.class);
        }
        return infoApi;
    }

    public static LogApi getLogApi() {
        followHost();
        if (logApi == null) {
            logApi = getRetrofit().create(LogApi.class);
        }
        return logApi;
    }

    public static MemberApi getMemberApi() {
        followHost();
        if (memberApi == null) {
            memberApi = getRetrofit().create(MemberApi.class);
        }
        return memberApi;
    }

    public static MicroWebApi getMicroWebApi() {
        followHost();
        if (microWebApi == null) {
            microWebApi = getRetrofit().create(MicroWebApi.class);
        }
        return microWebApi;
    }

    /**
     * The field and getter say lottery, but the proxy is built from CollectPointApi.
     */
    public static CollectPointApi getLotteryApi() {
        followHost();
        if (lotteryApi == null) {
            lotteryApi = getRetrofit().create(CollectPointApi.class);
        }
        return lotteryApi;
    }

    public static NewsApi getNewsApi() {
        followHost();
        if (newsApi == null) {
            newsApi = getRetrofit().create(NewsApi.class);
        }
        return newsApi;
    }

    public static NotificationApi getNotificationApi() {
        followHost();
        if (notificationApi == null) {
            notificationApi = getRetrofit().create(NotificationApi.class);
        }
        return notificationApi;
    }

    public static QuestionnaireApi getQuestionnaireApi() {
        followHost();
        if (questionnaireApi == null) {
            questionnaireApi = getRetrofit().create(QuestionnaireApi.class);
        }
        return questionnaireApi;
    }

    public static SponsorApi getSponsorApi() {
        followHost();
        if (sponsorApi == null) {
            sponsorApi = getRetrofit().create(SponsorApi.class);
        }
        return sponsorApi;
    }

    public static UChannelApi getUChannelApi() {
        followHost();
        if (uChannelApi == null) {
            uChannelApi = getRetrofit().create(UChannelApi.class);
        }
        return uChannelApi;
    }

    public static UserApi getUserApi() {
        followHost();
        if (userApi == null) {
            userApi = getRetrofit().create(UserApi.class);
        }
        return userApi;
    }

    public static VoteApi getVoteApi() {
        followHost();
        if (voteApi == null) {
            voteApi = getRetrofit().create(VoteApi.class);
        }
        return voteApi;
    }

    public static CallApi getCallApi() {
        followHost();
        if (callApi == null) {
            callApi = getRetrofit().create(CallApi.class);
        }
        return callApi;
    }

    /**
     * Not cached: each call builds a new Retrofit and proxy on the URL given, and followHost is
     * not consulted.
     */
    public static HostInfoApi getHostInfoApi(String baseUrl) {
        return getRetrofit(baseUrl).create(HostInfoApi.class);
    }

    public static UserApi getUserApi(String baseUrl) {
        return getRetrofit(baseUrl).create(UserApi.class);
    }

    /**
     * An optional first argument overrides the base URL; otherwise CONSTANT.HOST is used.
     */
    private static Retrofit getRetrofit(String... strings) {
        // The logging interceptor is set to NONE, so it writes nothing; the connect timeout is
        // TIMEOUT seconds.
        if (okHttpClient == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }

        // Retrofit requires the base URL to end in "/", and interface paths such as
        // "v1/conference/news" are resolved against it.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(strings.length > 0 ? strings[0] : CONSTANT.HOST)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    private static void followHost() {
        // host is null before the first getter call, so the first call also runs reset and records
        // the current host. If CONSTANT.HOST later changes to another value, the next getter
        // clears every cached proxy and rebuilds only its own.
        if (!CONSTANT.HOST.equals(host)) {
            reset();
            host = CONSTANT.HOST;
        }
    }

    /**
     * Clears the cached proxies. The next getter call builds them again on CONSTANT.HOST.
     */
    private static void reset() {
        agendaApi = null;
        conferenceApi = null;
        downloadApi = null;
        eventsApi = null;
        fcmApi = null;
        infoApi = null;
        logApi = null;
        memberApi = null;
        microWebApi = null;
        lotteryApi = null;
        newsApi = null;
        notificationApi = null;
        questionnaireApi = null;
        sponsorApi = null;
        uChannelApi = null;
        userApi = null;
        voteApi = null;
        callApi = null;
    }
}
