/*
 * Serializable cart line holding goods, spec, status, quantity and price fields.
 */
package com.cyvato.digitalnow.market.struct;

import java.io.Serializable;

public class CartItem implements Serializable {
    public int goodsID;
    public String goodsName;
    public int specID;
    public String specName;
    public int status;
    public int qty;
    public int amount;
    public int price;
    public int origPrice;
    public int pointLimit;
    public String[] thumb;

    /**
     * Amount is the only field with a setter; every other field is public and written directly.
     */
    public void setGoodsAmount(int amount_input){
        amount = amount_input;
    }
}
