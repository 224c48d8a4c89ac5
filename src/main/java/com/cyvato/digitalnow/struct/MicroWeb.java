/*
 * Serializable micro-web entry whose type string is meant to be compared with the LIST, TAB,
 * CONTENT, ICON and URL constants; it also carries id, title, content, writer and icon.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class MicroWeb implements Serializable {
    public static final String LIST = "list";
    public static final String TAB = "tab";
    public static final String CONTENT = "content";
    public static final String ICON = "icon";
    public static final String URL = "url";
    public String type; //list, tab, content, icon, url, ad
    public String id;
    public String title;
    public String content;
    public String writer;
    public String icon;

    /**
     * Equal only to a String that matches title, e.g. a post titled "News" equals "News". Any
     * other object, including another MicroWeb, is unequal.
     */
    public boolean equals(Object o) {
        if (o instanceof String) {
            return o.equals(this.title);
        } else {
            return false;
        }
    }
}
