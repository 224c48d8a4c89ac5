/*
 * Plain data holder for one person's profile: text fields plus the sessions they moderate and the
 * speeches they give.
 */
package com.cyvato.digitalnow.struct;

import java.util.ArrayList;

public class mProfile {
	public String picture;
	public String name;
	public String title;
	public String education;
	public String experience;
	public String introduction;
	public ArrayList<AgendaSession> asModerator;
	public ArrayList<mSpeech> asSpeaker;
}
