/*
 * Serializable wrapper for a list of CartItem records, null until assigned.
 */
package com.cyvato.digitalnow.market.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class CartItems implements Serializable {
    public ArrayList<CartItem> cartItems;
}
