/*
 * Serializable pairing of a conference category id and name.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class ConferenceCategoryNameAndId implements Serializable {
    public int id;
    public String name;
}
