/*
 * Serializable record of an int type, content and option strings, and an int required.
 */
package com.cyvato.digitalnow.events.struct;

import java.io.Serializable;

public class UserData implements Serializable {
    public int type;
    public String content;
    public String option;
    public int required;
}
