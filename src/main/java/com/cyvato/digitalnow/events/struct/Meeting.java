/*
 * Serializable summary record of an int id and string fields, with no logic.
 */
package com.cyvato.digitalnow.events.struct;

import java.io.Serializable;

public class Meeting implements Serializable {
    public int id;
    public String title;
    public String organizer;
    public String poster;
    public String meeting_interval;
    public String signup_interval;
    public Meeting() {}
}
