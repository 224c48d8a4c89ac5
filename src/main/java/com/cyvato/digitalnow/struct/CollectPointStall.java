/*
 * Stall with an id, name, required count and its items.
 */
package com.cyvato.digitalnow.struct;

import java.util.ArrayList;

public class CollectPointStall {
    public int id;
    public String name;
    public int required_count;
    public ArrayList<CollectPointStallItem> item;
}
