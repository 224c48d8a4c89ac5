/*
 * Serializable order line with its spec, current and original price, point limit and amount.
 */
package com.cyvato.digitalnow.market.struct;

import java.io.Serializable;

public class OrderItem implements Serializable {
    public String goodsName;
    public int specID;
    public String specName;
    public int price;
    public int origPrice;
    public int pointLimit;
    public int amount;
}
