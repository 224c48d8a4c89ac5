/*
 * Holds the app's shared settings as static fields: server endpoints, local storage paths, event
 * labels, compile-time switches and mutable runtime values such as screen metrics and flags.
 * Fields built from CONTENT_FOLDER_NAME, ROOT or the external storage directory are evaluated
 * once, in declaration order, when the class is first initialized, so a later change to
 * CONTENT_FOLDER_NAME reaches none of them. IS_STILL_IN_BUS is runtime state shared with
 * TrafficStopListAdapter, which fetches arrival times only while it equals 1.
 */
package com.cyvato.digitalnow.traffic_ptx;

import android.os.Environment;

public class CyvaToEnv {
    // Can be modified
    public static String CONTENT_FOLDER_NAME = "NUTC";

    /*
	 * tracking
	 */
    public static final String FLURRY_API = "YOUR_FLURRY_API_KEY";
    public static final String FLURRY_EVENT_MUSIC = "MusicBox";
    public static final String FLURRY_EVENT_PHOTO = "PhotoViewer";
    public static final String FLURRY_EVENT_SHORTLINK = "FileshareMg";
    public static final String FLURRY_EVENT_GROUPSHARE = "GroupMg";
    public static final String FLURRY_EVENT_EMAILSHARELINK = "EmailShareLink";

    public static final String PROJECT_ID = "YOUR_GCM_PROJECT_ID";


    /**
     * Literal static final booleans and Strings are compile-time constants, so their values are
     * inlined into the classes that use them and a change takes effect only after those classes
     * are recompiled.
     */
    public static final boolean NEW_VERSION = true;

    public static final String FLURRY_EVENT_CHANNEL = "UChannel";



    public static final String QR_HEADER = "u-sync/qfaxpcvk/";
    public static final int QR_NUMBER = 2345;

    public static final String SCHOOL_NAME = "ntua";

	/*
	 * default server settings
	 */
    public static String DEFAULT_URL = "https://apps.campus.example/dav/webdav.php";

    public static String SIGN_UP_URL = "http://m.apps.campus.example/aptg/";
    public static String QUERY_URL   = "http://m.apps.campus.example/aptg/ajax/ifaptg.php";

    // Register
    public static String regAPI = "https://apps.campus.example/home/index.php";
    public static String IDcheck_API = "https://apps.campus.example/m/ajax/checkuser.php";
    public static String EMAILcheck_API = "https://apps.campus.example/m/ajax/checkemail.php";

    public static String TOS = "http://apps.campus.example/m/terms_of_service.html";

    //Share with group API
    public static String GROUPSHARED_GET_OWNER_ID_API = "/api/groupshare_request.php";

    public static String WEB_REG = "https://apps.campus.example/home/register.html";


    public static String PORTAL_URI = "https://apps.campus.example/";
    public static String PORTAL_URI_6GFREE  = "https://apps.campus.example";

    public static final boolean SHOW_HTTP_RESP = true;

    public static String CYVATO_URL = "https://apps.campus.example/dav/webdav.php";
    /**
     * Computed once at class load by stripping "/dav/webdav.php" from CYVATO_URL, leaving scheme
     * and host with no trailing slash. Reassigning CYVATO_URL later does not change it.
     */
    public static String host_alternative = CyvaToEnv.CYVATO_URL.replace("/dav/webdav.php", "");

    public static final String DOWN_ROOT = "/mnt/";
    public static final String ROOT = "/mnt/sdcard/";

    /**
     * Uses the fixed ROOT rather than the reported external storage directory; with NUTC it is
     * /mnt/sdcard/NUTC/.NUTC-playlists/.
     */
    public static String ABOX_PLAYLIST = ROOT+ CONTENT_FOLDER_NAME + "/." + CONTENT_FOLDER_NAME + "-playlists/";

    public static final String DOWN_SD_PATH = "sdcard/";

    /**
     * Calls Environment.getExternalStorageDirectory() during class initialization, like the other
     * storage paths below, so all of them reflect the directory reported at that moment; with NUTC
     * this is that directory plus /NUTC/.thumbs/.
     */
    public static String THUMB_LOCATION = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME + "/.thumbs/";
    /**
     * Same directory as THUMB_LOCATION without the trailing slash; this pair, like THUMB_AVATAR
     * and THUMB_AVATAR_NO_SLASH, has to be changed together.
     */
    public static String THUMB_LOCATION_NO_SLASH = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME + "/.thumbs";
    public static String THUMB_DAV = "https://apps.campus.example/dav/thumbdav.php";
    public static String THUMB_AVATAR = Environment.getExternalStorageDirectory().toString() + "/" +
            CONTENT_FOLDER_NAME + "/.avatar/";
    public static String THUMB_AVATAR_NO_SLASH = Environment.getExternalStorageDirectory().toString() + "/" +
            CONTENT_FOLDER_NAME + "/.avatar";
    public static final String FAKE_MAIL = "@yahoo.com.ccc";
    /**
     * Parent of the thumbnail, avatar, cache, info and book directories, which each repeat this
     * expression instead of referring to it.
     */
    public static String CYVATO_LOCAL_DIR = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME;

    public static String CYVATO_VERSION = "1.0";
    public static String TMP_FOLDER_NAME = "tmp";
    public static String FEEDBACK_EMAIL = "support@vendor.example";

    public static String TEMP_EXTENSION_NAME = ".cyvato";

    public static String TEXT_FILE_PATH = "TextFilePath";
    public static String URI = "URI";

    public static int NOTIFY_UPDATE_TIME = 500; //ms

    public static int DEFAULT_BUFFER_SIZE = 4 * 1024; // bytes

    // Gateway
    public static String GATEWAY_PATH = "https://apps.campus.example:8443/AudioGateTest/";
    /**
     * Bare host name with no scheme, port or path, unlike GATEWAY_PATH, which carries https and
     * port 8443.
     */
    public static String GATEWAY_URL =  "apps.campus.example";

    public static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=com.cyvato.school.nutc";

    /**
     * Dot-prefixed names, hidden by convention on Unix-like file systems; for NUTC these end in
     * /NUTC/.NUTC-cache/, /NUTC/.NUTC, /NUTC/.NUTC_info and /NUTC/.NUTC_play_info.
     */
    public static final String CACHE_DIR_PATH = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME + "/." + CONTENT_FOLDER_NAME + "-cache/";
    public static final String CYVATO_LOCAL_CACHE = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME + "/." + CONTENT_FOLDER_NAME;
    public static final String CyvaTo_SYSINFO_PATH = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME + "/." + CONTENT_FOLDER_NAME + "_info";
    public static final String PLAYER_RECORD_PATH = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME + "/." + CONTENT_FOLDER_NAME + "_play_info";
    /**
     * Relative form with no leading slash, NUTC/ by default, to be joined onto a storage root;
     * FavoriteDir starts with the same value but can be reassigned.
     */
    public static final String SD_PATH = CONTENT_FOLDER_NAME + "/";
    public static String FavoriteDir = CONTENT_FOLDER_NAME + "/";

    /**
     * UBooks dir
     */
    public static String SaveUBooksDir =Environment.getExternalStorageDirectory() + "/" + CONTENT_FOLDER_NAME + "/" + ".EBooks";

    /**
     * Channel dir
     */
    public static String SaveUChannelDir = Environment.getExternalStorageDirectory() + "/" + CONTENT_FOLDER_NAME + "/" + ".UChannel";

    /**
     * Style
     */
    public static int SCREEN_WIDTH = 0;
    /**
     * These start at zero and false and keep those values until some code assigns them, so any
     * earlier read sees the defaults.
     */
    public static int SCREEN_HEIGHT = 0;
    public static float SCREEN_DENSITY = 0;
    public static boolean IS_LARGE_SCREEN_SIZE = false;

    //Text Size
    public static float TITLE_SIZE = 28;
    public static float CONTENT_TITLE_SIZE = 26;
    public static float CONTENT_TEXT_SIZE = 24;
    public static float HINT_SIZE = 22;

    /**
     * still in app
     */
    public static boolean IS_STILL_IN_APP = false;
    /**
     * An int flag rather than a boolean: TrafficStopListAdapter starts a fetch in update and
     * refreshes in onPostExecute only while it equals 1, so the initial 0 or any other value turns
     * both off.
     */
    public static int IS_STILL_IN_BUS = 0;

    /**
     * GCM
     */
    public final static boolean GCM = true; // 是否启动GCM
    public final static boolean GCM_DEBUG = true;

    // Avatar
    public static final String AVATAR_URL = "/avatar/";
    public static final long AVATAR_PERIOD = 30 * 1000; // 30 seconds

    public static final String CAMERA_FOLDER = "CameraUpload"; // camera folder

    public static final String FILTER_CAMERA_UPLOAD = "android.intent.action.upload-sso";
    public static final String FILTER_PLAYER = "android.intent.action.progress-sso";


    public final static boolean INITIAL_AT_FIRST = true;

    // tv
    public final static boolean TV_EDITION = false ; // 是否是電視版本
    public final static boolean TV_DEFAULT_PLAYER_OFF = false ;
    public final static boolean MUSIC_FORCE_USE_INTERNAL_PLAYER = false ;

    // preference
    public final static boolean DELETE_FAVORITE = false ; // 是否刪除最愛
    public final static boolean DELETE_PLAYLIST = false ; // 是否刪除播放列表 。

    // hls
    public final static boolean HLS = true ;

    //self update
    public final static boolean BLOCK_APK = false; // 是否阻止APK更新
    public static final String TV_LABEL = "yy";

    public final static boolean SWITCH_WITH_THREAD = false ;
    public final static boolean CTRL_PADDING = true ;

    public final static boolean FULLSCREEN_VIEWER = true; // 圖片/影片 全螢幕
}
