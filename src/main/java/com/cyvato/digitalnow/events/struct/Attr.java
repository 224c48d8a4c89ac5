/*
 * Plain serializable pair of two string fields, with no logic.
 */
package com.cyvato.digitalnow.events.struct;

import java.io.Serializable;

public class Attr implements Serializable {
    public String key;
    public String val;

    public Attr() {
    }
}
