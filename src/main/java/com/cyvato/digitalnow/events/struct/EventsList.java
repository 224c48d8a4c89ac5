/*
 * One page of Meeting items, plus int page and total counts.
 */
package com.cyvato.digitalnow.events.struct;

import java.util.ArrayList;

public class EventsList {
    public int totalItem;
    public int totalPage;
    public int page;
    public ArrayList<Meeting> items;

    public EventsList() {}
}
