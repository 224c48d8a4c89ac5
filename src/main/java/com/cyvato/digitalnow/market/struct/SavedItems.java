/*
 * Serializable wrapper for a list of saved CartItem records.
 */
package com.cyvato.digitalnow.market.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class SavedItems implements Serializable {
    public ArrayList<CartItem> savedItems;
}
