package com.cyvato.digitalnow.news.struct;

import java.io.Serializable;

/**
 * One news category: its id (sent back to load the category's news) and the tab name.
 */
public class NewsCategory implements Serializable {
    public String id;
    public String name;
}
