/*
 * Stall item with a name, an image, and a join time kept as a string.
 */
package com.cyvato.digitalnow.struct;

public class CollectPointStallItem {
    public String name;
    public String img;
    public String joined_at;
}
