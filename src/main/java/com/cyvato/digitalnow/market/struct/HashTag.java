/*
 * Serializable wrapper around a single tag name string.
 */
package com.cyvato.digitalnow.market.struct;

import java.io.Serializable;

public class HashTag implements Serializable {
    public String tagName;
}
