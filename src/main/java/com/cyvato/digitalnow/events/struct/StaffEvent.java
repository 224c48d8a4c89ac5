/*
 * Plain record of string fields plus one nested StaffSession; it is not Serializable.
 */
package com.cyvato.digitalnow.events.struct;

public class StaffEvent {
    public String serial;
    public String organizer;
    public String name;
    public String outline;
    public String location;
    public String poster;
    public String meetingtime;
    public String deadline;
    public StaffSession session;
}
