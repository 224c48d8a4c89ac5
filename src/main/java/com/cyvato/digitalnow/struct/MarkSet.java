/*
 * Serializable set of mark options with flags for multiple selection and stats, a description and
 * an interval.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class MarkSet implements Serializable {
    public boolean markMultiple;
    public String markDescription;
    public boolean openMarkStats;
    public ArrayList<Mark> mark;
    public int markInterval; //markInterval是固定會有的

}
