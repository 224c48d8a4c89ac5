/*
 * Serializable record of public fields: mostly strings, plus an int quota and a list of
 * EventSession entries. It has no logic, so every field starts as null or zero until something
 * fills it.
 */
package com.cyvato.digitalnow.events.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class EventInfo implements Serializable {
    public int id;
    public String title;
    public String meeting_interval;
    public String signup_interval;
    public String organizer;
    public String contact_man;
    public String contact;
    public String email;
    public String website;
    public String poster;
    public String content;
    public String attached;
    public String consent;
    public String remarks;
    public int quota;
    public ArrayList<EventSession> sessions;
    public EventInfo() {}
}
