/*
 * Holder for two lists of speakers, one for moderators and one for speakers.
 */
package com.cyvato.digitalnow.struct;

import java.util.ArrayList;

public class mSpeakerSearch {
	public ArrayList<Speaker> moderators;
	public ArrayList<Speaker> speakers;
}
