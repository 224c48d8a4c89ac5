/*
 * Serializable category with id, name, location and url; toString shows the name, or the location
 * when the name is null.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class mCategory implements Serializable {
    public int id;
    public String name;
    public String location;
    public String url;

    mCategory() {

    }

    public String toString() {
        return name == null ? location : name;
    }
}
