/*
 * Per-item status code and message for one goods and spec pair.
 */
package com.cyvato.digitalnow.market.struct;

public class OrderItemModifiedInfo{
    public int goodsID;
    public String goodsName;
    public int specID;
    public String specName;
    public int status;
    public String message;
}
