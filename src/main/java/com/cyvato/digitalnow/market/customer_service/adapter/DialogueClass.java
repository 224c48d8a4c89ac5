package com.cyvato.digitalnow.market.customer_service.adapter;

import com.cyvato.digitalnow.market.struct.BasicDataStruct;

/**
 * One row of a service dialogue. type picks the row layout in CustomerDialogueAdapter: 0 the
 * user's bubble, 1 the reply bubble, 2 the date indicator, which shows date instead of time.
 */
public class DialogueClass extends BasicDataStruct {
    public int id;
    public int type;
    public String date;
    public String time;
    public String content;

    public DialogueClass(int id, int type, String date, String time, String content) {
        super();
        this.id = id;
        this.type = type;
        this.date = date;
        this.time = time;
        this.content = content;
    }
}
