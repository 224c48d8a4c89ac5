/*
 * One page of PointLog entries with the page number and totals.
 */
package com.cyvato.digitalnow.market.struct;

import java.util.ArrayList;

public class ResponsePoint {
    public int totalItem;
    public int totalPage;
    public int page;
    public ArrayList<PointLog> items;
}
