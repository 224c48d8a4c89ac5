/*
 * Holds the app's shared settings as static fields: feature flags, server endpoints, intent action
 * strings, analytics event names and local storage paths under the external storage directory. The
 * path fields are built once, when the class is first loaded, from
 * Environment.getExternalStorageDirectory() and CONTENT_FOLDER_NAME, so a later change to
 * CONTENT_FOLDER_NAME does not update them. Static initializers run top to bottom, so a field
 * built from another field must stay below it. The screen fields near the end keep their defaults
 * until DeviceUtils.getScreenSize overwrites them at runtime.
 */
package com.cyvato.digitalnow.traffic;

import android.os.Environment;

public class CyvaToEnv {
	public static final long AVATAR_PERIOD = 30000;
	
	public static final boolean NEW_VERSION=true;
	public static final String SCHOOL_NAME="ntua";
	public static final boolean MUSIC_FORCE_USE_INTERNAL_PLAYER=false;
	// GCM
    public static final boolean GCM_DEBUG=true;
    public static final String PROJECT_ID="YOUR_GCM_PROJECT_ID";
    public static final boolean GCM=true;
    
    public static final boolean SHOW_HTTP_RESP=true;
    // TV
    public static final boolean TV_DEFAULT_PLAYER_OFF=false;
    public static final boolean TV_EDITION=false;
    public static final String TV_LABEL="yy";
    
    
    public static final boolean HLS=true;
    public static final boolean BLOCK_APK=false;
	public static final boolean INITIAL_AT_FIRST=true;
    public static final boolean CTRL_PADDING=true;
    public static final boolean DELETE_FAVORITE=false;
    public static final boolean DELETE_PLAYLIST=false;
    public static final boolean FULLSCREEN_VIEWER=true;
    public static final boolean SWITCH_WITH_THREAD=false;
    /**
     * Three constants share this declaration; ROOT is a fixed literal, unlike the later path
     * fields that ask Environment for the storage directory.
     */
    public static final String DOWN_SD_PATH = "sdcard/", ROOT="/mnt/sdcard/", DOWN_ROOT="/mnt/";
    
    public static String TEXT_FILE_PATH = "TextFilePath";
    public static String URI = "URI";
    public static final String AVATAR_URL="/avatar/";
    public static final String CAMERA_FOLDER="CameraUpload";
    /**
     * These are intent action strings; an intent filter matches an action only when the strings
     * are exactly equal.
     */
    public static final String FILTER_PLAYER="android.intent.action.progress-sso";
    public static final String FILTER_CAMERA_UPLOAD="android.intent.action.upload-sso";
    public static final String FAKE_MAIL="@yahoo.com.ccc";
    
    
    // QR code related
    public static final int QR_NUMBER=2345;
    public static final String QR_HEADER="u-sync/qfaxpcvk/";
    
    // FLURRY related
    public static final String FLURRY_API="YOUR_FLURRY_API_KEY";
    public static final String FLURRY_EVENT_EMAILSHARELINK="EmailShareLink";
    public static final String FLURRY_EVENT_SHORTLINK="FileshareMg";
    public static final String FLURRY_EVENT_GROUPSHARE="GroupMg";
    public static final String FLURRY_EVENT_CHANNEL="UChannel";
    public static final String FLURRY_EVENT_MUSIC="MusicBox";
    public static final String FLURRY_EVENT_PHOTO="PhotoViewer";
    
    public static final String GOOGLE_PLAY_URL="https://play.google.com/store/apps/details?id=com.cyvato.school.nutc";
    
    /**
     * With the value NUTC, CYVATO_LOCAL_DIR below becomes the storage directory followed by /NUTC,
     * and CACHE_DIR_PATH ends in /NUTC/.NUTC-cache/.
     */
    public static String CONTENT_FOLDER_NAME="NUTC";
    
    
	/**
	 * DEFAULT_URL further down holds the same text in a separate field, so editing one leaves the
	 * other unchanged; host_alternative is derived only from this one.
	 */
	public static String CYVATO_URL = "https://apps.campus.example/dav/webdav.php";
	public static String CYVATO_LOCAL_DIR = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME;
	public static String CYVATO_VERSION = "1.0";
	public static String TMP_FOLDER_NAME = "tmp";
	public static String FEEDBACK_EMAIL = "support@vendor.example";

	public static String SIGN_UP_URL = "http://m.apps.campus.example/aptg/";
	public static String QUERY_URL = "http://m.apps.campus.example/aptg/ajax/ifaptg.php";
	public static String TEMP_EXTENSION_NAME = ".cyvato";
	public static int NOTIFY_UPDATE_TIME = 500;
	public static int DEFAULT_BUFFER_SIZE = 4096;

    public static String GATEWAY_PATH = "https://apps.campus.example:8443/AudioGateTest/";
    public static String GATEWAY_URL = "apps.campus.example";
    public static String PORTAL_URI = "https://apps.campus.example/";
    public static String PORTAL_URI_6GFREE = "https://apps.campus.example";
    public static String WEB_REG = "https://apps.campus.example/home/register.html";
	
    /**
     * Starts from the literal /mnt/sdcard/ rather than from Environment, giving
     * /mnt/sdcard/NUTC/.NUTC-playlists/ with the current folder name.
     */
    public static String ABOX_PLAYLIST = "/mnt/sdcard/" + CONTENT_FOLDER_NAME + "/." + CONTENT_FOLDER_NAME + "-playlists/";
	/**
	 * This strips the WebDAV script path to leave the scheme and host of CYVATO_URL. It must stay
	 * below CYVATO_URL. If the path in CYVATO_URL changes, replace() finds no match and returns the
	 * URL unchanged.
	 */
	public static String host_alternative = CYVATO_URL.replace("/dav/webdav.php", "");


	
	/**
	 * Two forms of the same folder: this one ends in /.thumbs/ for appending file names, the next
	 * ends in /.thumbs without the slash; the avatar pair below follows the same pattern.
	 */
	public static String THUMB_LOCATION = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME + "/.thumbs/";
	public static String THUMB_LOCATION_NO_SLASH = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME + "/.thumbs";
	public static String THUMB_DAV = "https://apps.campus.example/dav/thumbdav.php";
	
	public static String THUMB_AVATAR = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME + "/.avatar/";
	public static String THUMB_AVATAR_NO_SLASH = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME + "/.avatar";
	
	/**
	 * Holds only a path, with no scheme or host.
	 */
	public static String GROUPSHARED_GET_OWNER_ID_API = "/api/groupshare_request.php";

    public static String DEFAULT_URL = "https://apps.campus.example/dav/webdav.php";
    public static String regAPI = "https://apps.campus.example/home/index.php";
    public static String IDcheck_API = "https://apps.campus.example/m/ajax/checkuser.php";
    public static String EMAILcheck_API = "https://apps.campus.example/m/ajax/checkemail.php";
    public static String TOS="http://apps.campus.example/m/terms_of_service.html";
	
    public static final String CACHE_DIR_PATH = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME + "/." + CONTENT_FOLDER_NAME + "-cache/";
	/**
	 * These are final but still computed at class load; each names a dot-prefixed entry inside the
	 * content folder, for example CyvaTo_SYSINFO_PATH ends in /NUTC/.NUTC_info.
	 */
	public static final String CYVATO_LOCAL_CACHE = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME + "/." + CONTENT_FOLDER_NAME;
	public static final String CyvaTo_SYSINFO_PATH = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME + "/." + CONTENT_FOLDER_NAME + "_info";
	public static final String PLAYER_RECORD_PATH = Environment.getExternalStorageDirectory().toString() + "/" + CONTENT_FOLDER_NAME + "/." + CONTENT_FOLDER_NAME + "_play_info";
	/**
	 * Relative to the storage root, not absolute: with NUTC, both this and FavoriteDir are NUTC/.
	 */
	public static final String SD_PATH = CONTENT_FOLDER_NAME + "/";
	public static String FavoriteDir = CONTENT_FOLDER_NAME + "/";
	/**
	 * Concatenating the File directly uses its toString(), so the result matches the fields built
	 * with an explicit toString().
	 */
	public static String SaveUBooksDir= Environment.getExternalStorageDirectory() + "/" + CONTENT_FOLDER_NAME + "/.EBooks";
    public static String SaveUChannelDir= Environment.getExternalStorageDirectory() + "/" + CONTENT_FOLDER_NAME + "/.UChannel";
    
    // Screen info
    public static int SCREEN_WIDTH=0;
    /**
     * Together with SCREEN_WIDTH, these read 0, 0, 0 and false until DeviceUtils.getScreenSize
     * stores the full display size in pixels, the density and the large-screen flag.
     */
    public static int SCREEN_HEIGHT=0;
    public static float SCREEN_DENSITY=0;
    public static boolean IS_LARGE_SCREEN_SIZE=false;
    
    // Screen text size
    public static float TITLE_SIZE=28; // title text size
    public static float CONTENT_TITLE_SIZE=26; // content title text size
    
    public static float CONTENT_TEXT_SIZE=24; // main text size
    public static float HINT_SIZE=22; // hint text size
    
    public static boolean IS_STILL_IN_APP=false;
    public static int IS_STILL_IN_BUS=0;
}
