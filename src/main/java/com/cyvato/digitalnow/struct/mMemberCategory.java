/*
 * Serializable pair of lists, one of speakers and one of moderators.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class mMemberCategory implements Serializable {

    public ArrayList<Speaker> speakers;
    public ArrayList<Speaker> moderators;
}
