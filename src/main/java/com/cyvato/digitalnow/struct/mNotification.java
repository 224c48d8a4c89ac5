/*
 * Serializable push notification entry: uid, date string, text, serial number, read state as an
 * int, app id, urls, publisher and sender.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

// 左選單的推播通知
public class mNotification implements Serializable {
    public String uid; // uid
    public String createDate; // "2017-08-07 11:06:52"
    public String message; // "666678",
    public int sn; // "sn": 46,
    public int readed; // "readed": 1
    public String appId; // "appId": "onCreate",
    public String msgUrl; // "msgUrl": "https://tw.yahoo.com",
    public String publisher;
    public String link;
    public mSender sender;
}
