/*
 * Serializable mark option: id, outline, icon and checked icon, count and checked state.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class Mark implements Serializable {
    public int mid;
    public String outline;
    public String icon;
    public String icon_check;
    public int count;
    public boolean check;
}
