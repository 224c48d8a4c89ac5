/*
 * Serializable plain record of one video-on-demand item, with every field public. Most fields are
 * strings, and values such as allow_download and length stay as text. Four fields are ints.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class uChannelVod implements Serializable {
	public String thumb;
	public String vkey;
	public String title;
	public String upload_user;
	public String playurl;
	public String video_type;
	public String allow_download;
	public String updated_at;
	public String device_size;
	public String content;
	public String length;
	public String video_file;
	public int addon_file;
	public String video_original;
	public int sid;
	public String youtube_key;
	public int play_times;
	public int num;
}
