/*
 * Holds an order ID string and a per-item list of OrderItemModifiedInfo entries.
 */
package com.cyvato.digitalnow.market.struct;

import java.util.ArrayList;

public class CreateOrderMsg{
    public String orderID;
    public ArrayList<OrderItemModifiedInfo> list;
}
