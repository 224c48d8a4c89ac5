/*
 * Serializable holder of one poll: its texts, image, option list and voted count.
 */
package com.cyvato.digitalnow.vote.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class VoteInfo implements Serializable {

    public String title ,image ,interval,content;

    public ArrayList<VoteOption> options;

    public int voted;

}
