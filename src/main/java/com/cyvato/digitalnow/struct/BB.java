/*
 * Serializable message-board post with its replies in response and a local upload status from
 * STATUS.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class BB implements Serializable {
    public enum STATUS {
        created, uploading, failed;
    }

    /**
     * Builds a post created on the device: bid stays 0, response stays null, and createTime is a
     * fixed display literal instead of a timestamp.
     */
    public BB(String msg, String nickname, STATUS s) {
        this.msg = msg;
        this.nickname = nickname;
        this.createTime = "剛剛";
        this.status = s;
    }

    public int bid; // "id": "1",
    public String createTime; // "createTime": "1508295600",
    public String msg; // "msg": "加油",
    public String nickname; // "nickname": "article",
    public ArrayList<BBChild> response;
    public STATUS status;
}
