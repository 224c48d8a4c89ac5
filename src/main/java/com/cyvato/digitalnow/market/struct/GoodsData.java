/*
 * Goods summary record that formats its lowest price for display and keeps a private marked flag
 * read by isMarked and written by setMarked.
 */
package com.cyvato.digitalnow.market.struct;

public class GoodsData extends BasicDataStruct {
    public int goodsID;
    public String goodsName;
    public String[] goodsImages;
    public String goodsPrice;
    public String goodsPoint;

    private String goodsPriceLowest;

    /**
     * dollar_any receives two arguments. A null original gives "unknown" twice. An original that
     * is non-empty, not "0" and different from goodsPriceLowest fills the first slot, so "120" and
     * "99" format as original 120 and lowest 99. Any other value fills both slots with
     * goodsPriceLowest.
     */
    public String getDisplayPrice(String free, String dollar_any){
        if(goodsPriceLowestOriginal == null)
            return String.format(dollar_any,"unknown","unknown");

        if(goodsPriceLowestOriginal.length() != 0 &&
            !goodsPriceLowestOriginal.equals("0") &&
            !goodsPriceLowestOriginal.equals(goodsPriceLowest))
        {
            return String.format(dollar_any,goodsPriceLowestOriginal,goodsPriceLowest);
        }
        return String.format(dollar_any,goodsPriceLowest,goodsPriceLowest);
    }

    private String goodsPriceLowestOriginal;

    private boolean goodsMarked;

    public boolean isMarked() {
        return goodsMarked;
    }

    public void setMarked(boolean marked) {
        this.goodsMarked = marked;
    }
}
