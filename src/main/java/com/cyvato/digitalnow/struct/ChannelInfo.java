/*
 * Serializable channel settings: mark description, stats, interval and window, plus whether
 * message-board posts are allowed and their hint.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class ChannelInfo implements Serializable {
    public int num;
    public String markDescription;
    public boolean openMarkStats;
    public boolean allowBb;
    public String bbHint;
    public int markInterval;
    public String markStart;
    public String markEnd;

    public ChannelInfo() {
    }
}
