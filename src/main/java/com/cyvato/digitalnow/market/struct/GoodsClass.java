/*
 * Serializable goods detail record with price strings, text fields, images, specs and tags, plus a
 * private marked flag.
 */
package com.cyvato.digitalnow.market.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsClass implements Serializable {
    public int goodsID;
    public String goodsName;
    public String goodsPrice;
    public String goodsPoint;
    public String goodsNotice;
    public String goodsDesc;
    public String goodsIntro;
    public ArrayList<String> goodsImages;
    public ArrayList<SpecClass> specData;
    public ArrayList<HashTag> tagData;

    /**
     * Starts false and changes only through setMarked; isMarked reads it back.
     */
    private boolean goodsMarked;

    public boolean isMarked() {
        return goodsMarked;
    }

    public void setMarked(boolean marked) {
        this.goodsMarked = marked;
    }
}
