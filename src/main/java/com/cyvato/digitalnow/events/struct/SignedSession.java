/*
 * EventSession extended with mid and meeting fields; it is serializable through its parent.
 */
package com.cyvato.digitalnow.events.struct;

public class SignedSession extends EventSession {
    public int mid;
    public String meeting_title;
    public String organizer;
    public String meeting_interval;
    public SignedSession() {}
}
