/*
 * Fetches JSON for the app's content screens, either by POSTing a form-encoded body over
 * HttpURLConnection or by reading a copy cached in the app's private files directory. The int
 * fields are indices that select both the cache file name in apiSaveName and the endpoint path in
 * keyURL, so the two arrays must stay aligned by position. getJson checks connectivity, calls
 * getJsonFromNet, and when the response is non-null overwrites the cache through saveJsonString.
 * The *Send methods build the request bodies that a caller passes as the token argument of
 * getJson.
 */
package com.cyvato.digitalnow.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cyvato.digitalnow.CONSTANT;
import com.cyvato.digitalnow.mApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ApiManager {

    /**
     * Each constant below is a position shared by apiSaveName and keyURL; the values 0 to 18 are
     * all in range for both 19-entry arrays.
     */
    public int Update = 0;
    public int MARQUEE = 1;
    public int ROTATION = 2;
    public int AGENDA = 3;//agenda
    public int EPOSTER = 4;// 專題海報
    public int INFORMATION = 5;
    public int NEWS = 6;// 最新消息
    public int PROFILE = 7;// 個人檔案
    public int SPEAKER = 8;
    public int LOGIN = 9;
    public int LOGOUT = 10;
    public int SCOREFORSPEECH = 11;
    public int NEWSREAD = 12;
    public int SCOREFOREPOSTER = 13;
    public int GETAPPQUESTION = 14;
    public int SCOREFORAPP = 15;
    public int SETFAVORITE = 16;
    public int MAINLIST = 17;
    public int NEWEPOSTER = 18;
    private Context context = null;
    /**
     * Cache file base names indexed by the constants above; ".json" is appended to form the file
     * in the files directory, e.g. NEWS (6) gives news.json.
     */
    private String[] apiSaveName = {
            "update",
            "marquee",
            "rotation",
            "agenda",
            "eposter",
            "information",
            "news",
            "profile",
            "speaker",
            "logIn",
            "logOut",
            "scoreForSpeech",
            "nesRead",
            "scoreForEposter",
            "getAppQuestion",
            "scrollForApp",
            "setFavorite",
            "mainList",
            "newEposter",
    };
    /**
     * Endpoint paths indexed like apiSaveName; getJsonFromNet prefixes them with CONSTANT.HOST +
     * "v1/", e.g. AGENDA (3) posts to HOST + "v1/tjcc/agenda". An entry is only used when no full
     * URL is passed in.
     */
    private String[] keyURL = {
            "update",
            "marquee/marqueelist",
            "advertise/advertiselist",
            "tjcc/agenda",
            "tjcc/poster",
            "tjcc/info",
            "tjcc/news",
            "profile",
            "tjcc/member",
            "user/login",
            "user/logout",
            "tjcc/speech-score",
            "tjcc/news-read",
            "tjcc/poster-score",
            "tjcc/quest",
            "tjcc/quest-feedback",
            "tjcc/set-favorite",

            "api/content/contentlist",
        "conference/poster",
    };

    /**
     * Used only by getJsonForMember, which appends "tjcc/memberinfo/" and the member key; the
     * other requests are built from CONSTANT.HOST.
     */
    private String mainUrl = "https://event-api.example/cms-user/v1/";


    public ApiManager(Context context) {
        this.context = context;
    }

    /**
     * 得到使用api json資料
     *
     * @param whatApi 那一組api
     * @param isNet   是否連線
     * @param token   傳送的資料
     */
    public String getJson(int whatApi, boolean isNet, String token) {
        // The result has three forms: the JSON text; "" on the offline paths when no cache exists;
        // or null when online and either the token is null or the request failed with no cache
        // file.
        String apiJson = null;
        //抓網路資料
        if (isNet) {
            //連線
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo can return null when no network is active, so null and
            // not-connected both count as offline.
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                //判斷本機有無存當次keyWord的json檔案
                File f = context.getFileStreamPath(apiSaveName[whatApi] + ".json");
                // Offline: use the last saved copy if one exists, otherwise return an empty string
                // rather than null.
                if (f.exists()) {
                    apiJson = getJsonFromLocal(whatApi, null);
                } else {
                    apiJson = "";
                }
            } else {
                //連線並傳送資料
                if (token != null) {
                    //抓取網路上的檔案
                    if (whatApi == MAINLIST) {
                        // MAINLIST ignores its keyURL entry and posts to a full URL built from
                        // CONSTANT.HOST.
                        apiJson = getJsonFromNet(whatApi, token, CONSTANT.HOST + "/api/content/contentlist");
                    } else {
                        // The other APIs pass null so the URL comes from keyURL[whatApi]. A
                        // non-null response overwrites the cache file, so later offline calls
                        // return it.
                        apiJson = getJsonFromNet(whatApi, token, null);
                    }
                    //判斷是否有資料，沒有就代表傳送有問題，就從local抓
                    if (apiJson != null) {
                        //儲存更新
                        saveJsonString(whatApi, apiJson, null);
                    } else {
                        //判斷本機有無存當次keyWord的json檔案
                        File f = context.getFileStreamPath(apiSaveName[whatApi] + ".json");
                        // A null response means the request threw; fall back to the cache if
                        // present, otherwise apiJson stays null.
                        if (f.exists()) {
                            apiJson = getJsonFromLocal(whatApi, null);
                        }
                    }
                }
            }
        } else {
            //判斷本機有無存當次keyWord的json檔案
            File f = context.getFileStreamPath(apiSaveName[whatApi] + ".json");
            // With isNet false the network is skipped even when connected, and only the cache is
            // read.
            if (f.exists()) {
                apiJson = getJsonFromLocal(whatApi, null);
            } else {
                apiJson = "";
            }
        }
        return apiJson;
    }

    /**
     * Fetches one member, where key names both the URL suffix and the cache file key.json. Unlike
     * getJson, isNet false forces the cache path, and a failed request returns null without
     * falling back to the cache.
     */
    public String getJsonForMember(String key, boolean isNet) {
        String apiJson = null;
        //連線
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected() || !isNet) {
            //判斷本機有無存當次keyWord的json檔案
            File f = new File("data/data/" + context.getPackageName() + "/files/" + key + ".json");
            // Offline or isNet false: read key.json from the cache, or return "" if it does not
            // exist.
            if (f.exists()) {
                apiJson = getJsonFromLocal(0, key);
            } else {
                apiJson = "";
            }
        } else {
            // The body is the default token form; whatApi 0 is ignored because a full URL is
            // given.
            String url = mainUrl + "tjcc/memberinfo/" + key;
            apiJson = getJsonFromNet(0, defultSend(), url);
            if (apiJson != null) {
                // Saved under key.json, so each member key gets its own file and update.json is
                // left alone.
                saveJsonString(0, apiJson, key);
            }
        }
        return apiJson;
    }


    /**
     * 從assets抓取資料
     *
     * @param fileName 檔名
     * @return String json
     */
    public String loadJsonFromAsset(String fileName) {
        // Reads the whole asset in one read sized by available() and decodes it as UTF-8; on
        // IOException it logs and returns "".
        String json = "";
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            Log.e("getDatafromAsset", ex.getMessage());
        }
        return json;
    }

    /**
     * 抓取local端儲存的json檔案
     *
     * @param whatApi 那一組api
     * @return String json
     */
    private String getJsonFromLocal(int whatApi, String key) {
        BufferedReader fis = null;
        StringBuilder sb = new StringBuilder();
        try {
            FileInputStream fIn = null;
            // A non-null key selects key.json and ignores whatApi; otherwise the name comes from
            // apiSaveName.
            if (key != null) {
                fIn = context.openFileInput(key + ".json");
            } else {
                fIn = context.openFileInput(apiSaveName[whatApi] + ".json");
            }
            fis = new BufferedReader(new InputStreamReader(fIn));
            String line = "";
            // Lines are joined without separators, so line breaks in the saved file are dropped;
            // valid JSON still parses because newlines are only whitespace between tokens.
            while ((line = fis.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            Log.e("getJsonFromLocal", e.getMessage());
            // A missing file or a read error returns null, which differs from the "" that getJson
            // returns when it finds no file.
            return null;
        } finally {
            // Closing the reader also closes the underlying file stream.
            if (fis != null)
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.e("getJsonFromLocal", e.getMessage());
                }
        }
        return sb.toString();
    }

    /**
     * 儲存json檔案
     *
     * @param whatApi 那一組api
     * @param key     儲存當時的關鍵字
     */
    private void saveJsonString(int whatApi, String jsonString, String key) {

        BufferedWriter bufferedWriter = null;
        try {

            FileOutputStream fOut = null;
            if (key != null) {
                // MODE_PRIVATE truncates any existing file, so each save replaces the previous
                // copy; key overrides whatApi as in getJsonFromLocal.
                fOut = context.openFileOutput(key + ".json", Context.MODE_PRIVATE);
            } else {
                fOut = context.openFileOutput(apiSaveName[whatApi] + ".json", Context.MODE_PRIVATE);
            }
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(fOut));
            bufferedWriter.write(jsonString);
        } catch (IOException e) {
            // Write failures are only logged, and the caller still returns the fetched JSON.
            Log.e("saveJson", e.getMessage());
        } finally {
            if (bufferedWriter != null)
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    Log.e("saveJson", e.getMessage());
                }
        }

    }

    /**
     * 連網並獲得json資料
     *
     * @param whatApi  那一組api
     * @param keyWords 關鍵字
     * @return String json
     */
    public String getJsonFromNet(int whatApi, String keyWords, String apiName) {
        StringBuffer sb = new StringBuffer();
        HttpURLConnection connection = null;
        // The default URL is CONSTANT.HOST + "v1/" + keyURL[whatApi]; a non-null apiName replaces
        // it completely, e.g. the memberinfo URL from getJsonForMember.
        String apiString = CONSTANT.HOST + "v1/" + keyURL[whatApi];
        if (apiName != null) {
            apiString = apiName;
        }
        String linyStr = "\n";
        try {
            URL url = new URL(apiString);
            connection = (HttpURLConnection) url.openConnection();
            // A POST with a body needs setDoOutput(true). Both timeouts are 10 seconds, and
            // hitting either ends in the IOException path that returns null.
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);  // 連接占線時間
            connection.setReadTimeout(10000);     // 取得資料占線時間
            connection.connect();
            OutputStream os = connection.getOutputStream();
            //要輸出的資料
            os.write(keyWords.getBytes());
            os.flush();
            os.close();
            // For an HTTP error status HttpURLConnection throws here, which also leads to the null
            // return.
            InputStream inputSteam = connection.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputSteam);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                // Each line is given a "\n" ending, so the returned text ends with a newline,
                // unlike the output of getJsonFromLocal.
                sb.append(line).append(linyStr);
            }
            // apiString is reused to hold the response body.
            apiString = sb.toString();
            connection.disconnect();
        } catch (IOException e) {
            Log.e("getJsonFromNet", e.getMessage() + " ");
            // Any IOException yields null, which getJson treats as a failed request.
            return null;
        }

        return apiString;
    }


    /**
     * 預設加入使用者token
     */
    private String defultSend() {
        // The token comes from the application object, not from preferences. The agenda,
        // information, news, eposter, speaker, app question, feedback and favorite bodies all
        // start with this form.
        String send = "token=" + mApplication.getInstance().getAppToken();
        return send;
    }

    /**
     * 此為登錄傳送資料
     *
     * @param id
     * @param pwd
     */
    public String logInSent(String id, String pwd) {
        // Both values are URL-encoded, e.g. "a b&c" becomes "a+b%26c", so & and = inside them stay
        // within their field.
        String send = "username=" + formEncode(id) + "&password=" + formEncode(pwd);
        return send;
    }

    private String formEncode(String value) {
        // Null comes back as null, and the string concatenation in the callers then writes it as
        // "null".
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so this fallback to the raw value is not expected
            // to run.
            return value;
        }
    }

    /**
     * 此為登出傳送資料
     */
    public String logOutSent() {
        // Reads USER_TOKEN from default preferences; a missing value gives the body "token=".
        String token = PreferenceManager.getDefaultSharedPreferences(context).getString(CONSTANT.USER_TOKEN, "");
        String send = "token=" + token;
        return send;
    }


    /**
     * 此為marquee傳送資料
     */
    public String marqueeSend() {
        // Falls back to "guest" when no user name is stored.
        String userName = PreferenceManager.getDefaultSharedPreferences(context).getString(CONSTANT.USER_NAME, "guest");
        String send = "username=" + userName;
        return send;
    }

    /**
     * 此為旋轉頁傳送資料
     *
     * @param width 螢幕寬度
     */
    public String rotationSend(int width) {
        String userName = PreferenceManager.getDefaultSharedPreferences(context).getString(CONSTANT.USER_NAME, "guest");
        // e.g. width 1080 with no stored name gives "username=guest&width=1080".
        String send = "username=" + userName + "&width=" + width;
        return send;
    }

    /**
     * 此為agenda傳送資料
     */
    public String agendaSend() {
        String send = defultSend();
        return send;
    }

    /**
     * 給講師分數的傳送資料
     *
     * @param sid   session id
     * @param score 評分
     */
    public String scoreForSpeechSent(String sid, int score) {
        // The token is read from the application's own preferences object, whereas logOutSent,
        // newsResdSend and scoreForEposterSent read the default preferences; all of them use the
        // USER_TOKEN key. E.g. sid "s1" with score 5 gives "token=...&sid=s1&score=5".
        SharedPreferences prefs = mApplication.getInstance().getApplicationPref();
        String token = prefs.getString(CONSTANT.USER_TOKEN, "");
        String send = "token=" + token + "&sid=" + sid + "&score=" + score;
        return send;
    }


    /**
     * @return 此為information傳送資料
     */
    public String informationSend() {
        String send = defultSend();
        return send;
    }

    /**
     * @return 此為News傳送資料
     */
    public String newsSend() {
        String send = defultSend();
        return send;
    }

    /**
     * 最新消息已讀 傳送資料
     *
     * @param nid 最新消息id
     */
    public String newsResdSend(String nid) {
        // Same default-preferences token as logOutSent, followed by the news id.
        String token = PreferenceManager.getDefaultSharedPreferences(context).getString(CONSTANT.USER_TOKEN, "");
        String send = "token=" + token + "&nid=" + nid;
        return send;
    }

    /**
     * @return 此為Eposter傳送資料
     */
    public String eposterSend() {
        String send = defultSend();
        return send;
    }

    /**
     * 給專題海報分數的傳送資料
     *
     * @param pid   海報id
     * @param score 評分
     */
    public String scoreForEposterSent(String pid, int score) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String token = prefs.getString(CONSTANT.USER_TOKEN, "");
        String send = "token=" + token + "&pid=" + pid + "&score=" + score;
        return send;
    }


    /**
     * @return 此為speaker傳送資料
     */
    public String speakerSend() {
        String send = defultSend();
        return send;
    }

    /**
     * 此為抓app調查問卷題目傳送資料
     */
    public String getAppQuestionSend() {
        String send = defultSend();
        return send;
    }

    /**
     * 此為收集app調查問卷問題傳送資料
     *
     * @param feedback 問題
     */
    public String scoreForAppSend(String feedback) {
        // Feedback is URL-encoded, so free text with spaces or & stays one field.
        String send = defultSend() + "&feedback=" + formEncode(feedback);
        return send;
    }

    /**
     * 收藏功能傳送資料
     *
     * @param type 屬於哪種節點
     * @param id   內容或節點的id
     */
    public String setFavoriteSend(String type, String id) {
        // e.g. type "news" and id "12" give the token form followed by "&type=news&id=12".
        String send = defultSend() + "&type=" + type + "&id=" + id;
        return send;
    }

    /**
     * MainList 傳送資料
     *
     * @param nodeId 作為username傳送
     */
    public String mainListSend(String nodeId) {
        // The node id is sent under the field name username.
        String send = "username=" + nodeId;
        return send;
    }

    /**
     * Update 傳送資料
     */
    public String updateSend() {
        // Sends the username field with an empty value.
        String send = "username=";
        return send;
    }
}
