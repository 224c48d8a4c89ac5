/*
 * Serializable spec option with its own original price, price, point limit and quantity.
 */
package com.cyvato.digitalnow.market.struct;

import java.io.Serializable;

public class SpecClass implements Serializable {
    public int specID;
    public String specName;
    public int specOrigPrice;
    public int specPrice;
    public int specPointLimit;
    public int specQty;
}
