/*
 * Serializable pair of integer point and remain values.
 */
package com.cyvato.digitalnow.market.struct;

import java.io.Serializable;

public class Point implements Serializable {
    public int point;
    public int remain;
}
