/*
 * Serializable speaker or moderator with uid, name, title, picture and pdf. toString returns the
 * name, so the entry displays as its name, which is null when no name is set.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class Speaker implements Serializable {
    public String uid;
    public String name;
    public String title;
    public String picture;
    public String pdf;

    public Speaker() {
    }

    /**
     * Sets picture and title to empty strings rather than null; pdf stays null.
     */
    public Speaker(String uid, String name) {
        this.uid = uid;
        this.name = name;
        this.picture = "";
        this.title = "";
    }

    public Speaker(String uid, String name, String title, String picture) {
        this.uid = uid;
        this.name = name;
        this.title = title;
        this.picture = picture;
    }

    public String toString() {
        return name;
    }

}
