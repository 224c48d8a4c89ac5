/*
 * Serializable session record: int id, quota and remaining, several strings and a signed flag, all
 * public.
 */
package com.cyvato.digitalnow.events.struct;

import java.io.Serializable;

public class EventSession implements Serializable {
    public int id;
    public String title;
    public String session_interval;
    public String remarks;
    public String location;
    public int quota;
    public int remaining;
    public boolean signed;
    public EventSession() {}
}
