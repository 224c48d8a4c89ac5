/*
 * Serializable id paired with two int values, icon and outline, all set by the constructor.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class UtilityIcon implements Serializable {
    public int id;
    public int icon;
    public int outline;

    public UtilityIcon(int id, int icon, int outline) {
        this.id = id;
        this.icon = icon;
        this.outline = outline;
    }
}
