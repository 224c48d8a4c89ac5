/*
 * Serializable goods section with a two-locale section name and a list of GoodsData.
 */
package com.cyvato.digitalnow.market.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodList implements Serializable {
    public String secName_zh_TW;
    public String secName_en_US;
    public ArrayList<GoodsData> goodsData;
}
