/*
 * Holder for one reply text and its publisher.
 */
package com.cyvato.digitalnow.struct;

public class uChannelReply {
	public String publisher;
	public String reply;
}
