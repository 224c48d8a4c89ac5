/*
 * Serializable list entry for a vote: id, title, interval text and image.
 */
package com.cyvato.digitalnow.vote.struct;

import java.io.Serializable;

public class VoteItem  implements Serializable {
    public int id;
    public String title;
    public String interval;
    public String image;
}
