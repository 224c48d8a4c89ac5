/*
 * Pairs a goods ID with whether that goods is marked.
 */
package com.cyvato.digitalnow.market.struct;

public class MarkItem {
    public int goodsID;
    public boolean marked;
}
