package com.cyvato.digitalnow.market.adapter;

import com.cyvato.digitalnow.market.struct.BasicDataStruct;

/**
 * Row data for NotificationAdapter: the title and the date shown in layout_notifitcation.
 */
public class NotificationClass extends BasicDataStruct {
    public String title;
    public String date;

    public NotificationClass(String title, String date) {
        super();
        this.title = title;
        this.date = date;
    }
}
