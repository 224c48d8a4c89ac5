/*
 * Serializable record of one speech: text fields for its schedule and content, two long start and
 * end values, and its moderator and speaker lists.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class mSpeech implements Serializable {
	public int id;
	public String date;
	public String time;
	public String title;
	public String subTitle;
	public String location;
	public String info;
	public String outline;
	public long startTime;
	public long endTime;
	public ArrayList<Speaker> moderators;
	public ArrayList<Speaker> speakers;
}
