/*
 * Plain record of an int id, strings, and signup and checkin ints.
 */
package com.cyvato.digitalnow.events.struct;

public class StaffSession {
    public int id;
    public String meetingtime;
    public String name;
    public int signup;
    public String location;
    public int checkin;
}
