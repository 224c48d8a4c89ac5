/*
 * Serializable plain record of one live channel entry, with text fields, a channel number and a
 * count.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class uChannelLive implements Serializable {
	public String name;
	public String description;
	public String thumb;
	public String url;
	public int channel_no;
	public int num;
	public String upload_user;
	public String last_modified;
}
