/*
 * Serializable reply under a post: text, author nickname, and creation time as a string.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class BBChild implements Serializable {
    // "bid": "5",
    // "createTime": "1511765393",
    // "msg": "我也要領券",
    // "nickname": "..."
    public String createTime;
    public String msg;
    public String nickname;

}
