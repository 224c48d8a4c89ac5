/*
 * Serializable agenda session with its title, time text, location category, speeches, and linked
 * speakers and moderators.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class AgendaSession implements Serializable {
    public int id;
    public String info;
    public String title;
    public String time;
    public mCategory location;
    public String subTitle;
    public int speechCounts;
    public ArrayList<mSpeech> speechs;
    public ArrayList<Speaker> moderators;
    public ArrayList<Speaker> speakers;

}
