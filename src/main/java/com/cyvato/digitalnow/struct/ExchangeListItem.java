/*
 * Exchange list entry with an id, title, message and an integer display value.
 */
package com.cyvato.digitalnow.struct;

public class ExchangeListItem {
    public int id;
    public String title;
    public String message;
    public int display;
}
