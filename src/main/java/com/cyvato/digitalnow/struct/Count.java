/*
 * Holds two integer counters, count and counts, with no logic.
 */
package com.cyvato.digitalnow.struct;

public class Count {
    /*Lottery count.json*/
    public int count;
    public int counts;
}
