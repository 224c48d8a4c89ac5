/*
 * Serializable holder of a single is_check flag.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class mLotteryStatus implements Serializable {
    public boolean is_check;
}
