/*
 * Holds fixed preference key names plus a mutable API host and store id, which stay empty until
 * their setters run.
 */
package com.cyvato.digitalnow.market;

public class CONSTANT {
    public static final String KEY_GLOBAL = "com.cyvato.market";
    public static final String KEY_APP_TOKEN = "loginToken";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_NICKNAME = "nickname";
    // api
    public static String HOST = "";
    public static String STORE_ID = "";


    public static void setHost(String hostName) {
        HOST = String.format("https://%s/cms-user/", hostName);
    }

    public static void setStoreId(String store_id) {
        STORE_ID = store_id;
    }
}
