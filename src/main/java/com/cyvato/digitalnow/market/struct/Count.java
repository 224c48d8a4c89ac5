/*
 * Plain holder for a single integer count value.
 */
package com.cyvato.digitalnow.market.struct;

public class Count {
    public int counts;
}
