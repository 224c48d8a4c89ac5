/*
 * Serializable holder of three name strings for one sender.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class mSender implements Serializable {
	public String username;
	public String nickname;
	public String publicname;
}
