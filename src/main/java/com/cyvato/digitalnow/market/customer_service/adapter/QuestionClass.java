/*
 * Holds one customer-service question's id, title and date for the question list; content starts
 * empty, and the id is what the list passes on to open that question's dialogue.
 */
package com.cyvato.digitalnow.market.customer_service.adapter;

import com.cyvato.digitalnow.market.struct.BasicDataStruct;

public class QuestionClass extends BasicDataStruct {
    public int id;
    public String title;
    public String date;
    public String content;

    public QuestionClass(int id, String title, String date) {
        super();
        this.id = id;
        this.title = title;
        this.date = date;
        this.content = "";
    }
}
