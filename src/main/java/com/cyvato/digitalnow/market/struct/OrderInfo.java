/*
 * Serializable order record holding header text, status, integer totals, point discount and its
 * list of OrderItem lines.
 */
package com.cyvato.digitalnow.market.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfo implements Serializable {
    public int orderID;
    public String orderTime;
    public int orderStatus;
    public String orderName;
    public String orderMobile;
    public String orderAddress;
    public String orderRemark;
    public int orderSubtotal;
    public int orderTotal;
    public int orderPointDiscount;
    public String orderTradeTime;

    public ArrayList<OrderItem> orderItems;
}
