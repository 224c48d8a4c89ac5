/*
 * Serializable page of conference items with page number, page size and total count.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class ConferencePage implements Serializable {
    public ArrayList<ConferenceItem> items;
    public int page;
    public int per_page;
    public int total;
}
