/*
 * Serializable holder of a single url, which starts as an empty string rather than null.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class ClassUrl implements Serializable {
    public String url = "";

    public ClassUrl() {
    }
}
