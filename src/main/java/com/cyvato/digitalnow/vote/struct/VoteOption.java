/*
 * Serializable poll option with its text, id and vote count num.
 */
package com.cyvato.digitalnow.vote.struct;

import java.io.Serializable;

public class VoteOption implements Serializable {
    public String content;
    public int id;
    public int num;
}
