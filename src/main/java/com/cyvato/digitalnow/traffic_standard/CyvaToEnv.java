/*
 * Holds the app-wide settings as static fields. These include feature switches, analytics event
 * names, server endpoints and local storage paths built from the content folder name. They also
 * include mutable screen metrics, text sizes and state flags that other code reads and writes. The
 * path strings are concatenations evaluated once, in declaration order, when the class is first
 * loaded. They therefore capture CONTENT_FOLDER_NAME and the external storage directory as they
 * are at that moment.
 */
package com.cyvato.digitalnow.traffic_standard;

import android.os.Environment;

public class CyvaToEnv {

    // customized for each app (start)
    public static final boolean CTRL_PADDING                    = true;     //是否要載入最後存取的目錄

    public static final String CAMERA_FOLDER                    = "CameraUpload";

    /**
     * Not final, so it can be reassigned. However, every path below that embeds it is built at
     * class load, so reassigning it later leaves CYVATO_LOCAL_DIR and the thumbnail, avatar, cache
     * and book paths on the old name.
     */
    public static String CONTENT_FOLDER_NAME                    = "NUTC";
    public static final String SCHOOL_NAME                      = "ntua";

    public static final String FLURRY_API                       = "FLURRY_API_KEY_PLACEHOLDER";
    public static final String FLURRY_EVENT_SHORTLINK           = "FileshareMg";
    public static final String FLURRY_EVENT_EMAILSHARELINK      = "EmailShareLink";
    public static final String FLURRY_EVENT_PHOTO               = "PhotoViewer";
    public static final String FLURRY_EVENT_MUSIC               = "MusicBox";
    public static final String FLURRY_EVENT_GROUPSHARE          = "GroupMg";
    public static final String FLURRY_EVENT_CHANNEL             = "UChannel";

    public static final String TV_LABEL                         = "yy";

    public static final String FAKE_MAIL                        = "@yahoo.com.ccc";

    //================================================================
    //{=== InternetProtocol / LogicSwitch
    public static final boolean NEW_VERSION                 = true;
    /**
     * These switches, like the other static final literals here, are compile-time constants that
     * Java copies into every class reading them. A changed value takes effect only once those
     * classes are rebuilt too.
     */
    public static final boolean BLOCK_APK                   = false;   //是否檔案總管拿掉apk
    public static final boolean FULLSCREEN_VIEWER           = true;    //是否全螢幕
    public static final boolean SHOW_HTTP_RESP              = true;    //是否需要輸出HttpResp
    public static final boolean INITIAL_AT_FIRST            = true;    //是否第一次起始頁會有動畫
    public static final boolean MUSIC_FORCE_USE_INTERNAL_PLAYER = false;
    public static final boolean GCM                         = true;    //是否使用GoogleCloudMessage(和Schema Id有關)
    public static final boolean GCM_DEBUG                   = true;    //是用GCM開發者模式(和Schema Id有關)
    public static final boolean HLS                         = true;    //是使用HLS(和Schema Id有關)
    public static final boolean TV_EDITION                  = false;    //是否是TV板
    public static final boolean TV_DEFAULT_PLAYER_OFF       = false;
    public static final boolean SWITCH_WITH_THREAD          = false;

    //================================================================
    public static final boolean DELETE_FAVORITE                 = false;
    public static final boolean DELETE_PLAYLIST                 = false;

    //####################################################
    //{=== 與GCM有關的欄位
    public static final String PROJECT_ID                   = "GCM_PROJECT_ID_PLACEHOLDER";

    //[start] ConstantStringField
    public static String CYVATO_URL                          = "https://apps.school.example/dav/webdav.php";
    /**
     * External storage root plus the content folder, with no trailing slash. The thumbnail, avatar
     * and cache paths below repeat this same prefix instead of reusing this field.
     */
    public static String CYVATO_LOCAL_DIR                    = Environment.getExternalStorageDirectory().toString()+"/"+CONTENT_FOLDER_NAME;
    public static String CYVATO_VERSION                      = "1.0";
    public static String TMP_FOLDER_NAME                    = "tmp";
    public static String FEEDBACK_EMAIL                     = "support@vendor.example";
    public static String SIGN_UP_URL                        = "http://m.apps.school.example/aptg/";
    public static String QUERY_URL                          = "http://m.apps.school.example/aptg/ajax/ifaptg.php";
    public static String TEMP_EXTENSION_NAME                = ".cyvato";
    public static String TEXT_FILE_PATH                     = "TextFilePath";
    public static String URI                                = "URI";
    public static int    NOTIFY_UPDATE_TIME                 = 500;
    public static int    DEFAULT_BUFFER_SIZE                = 4096;
    public static String GATEWAY_PATH                       = "https://apps.school.example:8443/AudioGateTest/";
    public static String GATEWAY_URL                        = "apps.school.example";
    public static String PORTAL_URI                         = "https://apps.school.example/";
    public static String PORTAL_URI_6GFREE                  = "https://apps.school.example";
    public static String WEB_REG                            = "https://apps.school.example/home/register.html";

    /**
     * Reads ROOT, which is declared two lines later; this works because ROOT is a constant string
     * that the compiler substitutes. With the default name the result is
     * /mnt/sdcard/NUTC/.NUTC-playlists/, a fixed card root rather than the
     * getExternalStorageDirectory root the other paths use.
     */
    public static String ABOX_PLAYLIST                      = CyvaToEnv.ROOT + CONTENT_FOLDER_NAME + "/." + CONTENT_FOLDER_NAME + "-playlists/";
    /**
     * Computed at load by deleting the WebDAV script path from CYVATO_URL, leaving only the scheme
     * and host. Reassigning CYVATO_URL afterwards does not update it.
     */
    public static String host_alternative                   = CYVATO_URL.replace("/dav/webdav.php", "");
    public static final String ROOT                         = "/mnt/sdcard/";

    /**
     * DOWN_ROOT followed by DOWN_SD_PATH spells the same /mnt/sdcard/ as ROOT.
     */
    public static final String DOWN_SD_PATH                 = "sdcard/";
    public static final String DOWN_ROOT                    = "/mnt/";
    /**
     * The same directory appears twice, with and without the trailing slash, so callers need not
     * add or strip it; the avatar pair below follows the same pattern.
     */
    public static String THUMB_LOCATION                     = Environment.getExternalStorageDirectory().toString()+"/"+CONTENT_FOLDER_NAME+"/.thumbs/";
    public static String THUMB_LOCATION_NO_SLASH            = Environment.getExternalStorageDirectory().toString()+"/"+CONTENT_FOLDER_NAME+"/.thumbs";
    public static String THUMB_DAV                          = "https://apps.school.example/dav/thumbdav.php";
    //[avatar] start
    public static final long AVATAR_PERIOD                  = 30000; //30秒比對一次avatar
    public static String THUMB_AVATAR                       = Environment.getExternalStorageDirectory().toString()+"/"+CONTENT_FOLDER_NAME+"/.avatar/";
    public static String THUMB_AVATAR_NO_SLASH              = Environment.getExternalStorageDirectory().toString()+"/"+CONTENT_FOLDER_NAME+"/.avatar";
    public static final String AVATAR_URL                   = "/avatar/";
    //[avatar] end

    public static String GROUPSHARED_GET_OWNER_ID_API       = "/api/groupshare_request.php";

    //Register API
    public static String DEFAULT_URL                        = "https://apps.school.example/dav/webdav.php";
    public static String regAPI                             = "https://apps.school.example/home/index.php";
    public static String IDcheck_API                        = "https://apps.school.example/m/ajax/checkuser.php";
    public static String EMAILcheck_API                     = "https://apps.school.example/m/ajax/checkemail.php";
    public static String TOS                                = "http://apps.school.example/m/terms_of_service.html";
    //[end] ConstantStringField

    public static final String CACHE_DIR_PATH               = Environment.getExternalStorageDirectory().toString()+"/"+CONTENT_FOLDER_NAME+"/."+CONTENT_FOLDER_NAME+"-cache/";
    /**
     * These four, with CACHE_DIR_PATH above, are final but not constants because
     * CONTENT_FOLDER_NAME is not final, so they are evaluated at load. With the default name the
     * cache path ends in /NUTC/.NUTC-cache/, while the three others have no trailing slash.
     */
    public static final String CYVATO_LOCAL_CACHE            = Environment.getExternalStorageDirectory().toString()+"/"+CONTENT_FOLDER_NAME+"/."+CONTENT_FOLDER_NAME;
    public static final String CyvaTo_SYSINFO_PATH           = Environment.getExternalStorageDirectory().toString()+"/"+CONTENT_FOLDER_NAME+"/."+CONTENT_FOLDER_NAME+"_info";
    public static final String PLAYER_RECORD_PATH           = Environment.getExternalStorageDirectory().toString()+"/"+CONTENT_FOLDER_NAME+"/."+CONTENT_FOLDER_NAME+"_play_info";
    /**
     * A relative path with no leading slash, NUTC/ by default. FavoriteDir below starts with the
     * same value but can be reassigned.
     */
    public static final String SD_PATH                      = CONTENT_FOLDER_NAME+"/";
    public static final String QR_HEADER                    = "u-sync/qfaxpcvk/";
    public static final int    QR_NUMBER                    = 2345;
    public static String FavoriteDir                        = CONTENT_FOLDER_NAME+"/";
    /**
     * The File from getExternalStorageDirectory is concatenated directly, so Java calls its
     * toString and the result matches the paths that call toString explicitly.
     */
    public static String SaveUBooksDir                      = Environment.getExternalStorageDirectory()+"/"+CONTENT_FOLDER_NAME+"/."+"EBooks";
    public static String SaveUChannelDir                    = Environment.getExternalStorageDirectory()+"/"+CONTENT_FOLDER_NAME+"/."+"UChannel";

    public static final String GOOGLE_PLAY_URL              = "https://play.google.com/store/apps/details?id=com.cyvato.school.nutc";
    // customized for each app (end)

    public static int                   SCREEN_WIDTH                = 0;
    /**
     * Like SCREEN_WIDTH, these start at zero or false and nothing in this class measures the
     * screen. They keep those defaults until other code assigns them.
     */
    public static int                   SCREEN_HEIGHT               = 0;
    public static float                 SCREEN_DENSITY              = 0;
    public static boolean               IS_LARGE_SCREEN_SIZE        = false;

    public static float                 TITLE_SIZE                  = 28;
    public static float                 CONTENT_TITLE_SIZE          = 26;
    public static float                 CONTENT_TEXT_SIZE           = 24;
    public static float                 HINT_SIZE                   = 22;

    public static boolean               IS_STILL_IN_APP             = false;
    public static int                   IS_STILL_IN_BUS             = 0;

    //Receiver Filter Name
    public static final String FILTER_PLAYER                       = "android.intent.action.progress-sso";
    /**
     * Both this and FILTER_PLAYER are broadcast action strings; a sender and a receiver's
     * IntentFilter must use the identical string to match.
     */
    public static final String FILTER_CAMERA_UPLOAD                = "android.intent.action.upload-sso";


}
