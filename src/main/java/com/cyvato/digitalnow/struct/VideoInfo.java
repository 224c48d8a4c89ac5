/*
 * Serializable video settings: mark and message-board options, hint, play count, completion value.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    public boolean openMarkStats;
    public boolean allowBb;
    public String bbHint;
    public int play_times;
    public int complete;
    public String markDescription;
}
