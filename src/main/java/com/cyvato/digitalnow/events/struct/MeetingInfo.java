/*
 * Serializable detail record: string fields, status, count and limit ints, a nested Session, and
 * UserData entries held in a LinkedHashMap so they iterate in insertion order.
 */
package com.cyvato.digitalnow.events.struct;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class MeetingInfo implements Serializable {
    public String name;
    public String organizer;
    public String poster;
    public boolean signup;
    public String startTime;
    public String endTime;
    public String signupStart;
    public String signupEnd;
    public String location;
    public String outline;
    public String detail;
    public int userStatus;
    public Session session;

    public LinkedHashMap<String, UserData> userdata;
    public int count;
    public int limit;
    public MeetingInfo() {}
}
