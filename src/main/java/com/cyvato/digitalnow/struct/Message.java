/*
 * Holds a single message string and no other data.
 */
package com.cyvato.digitalnow.struct;

public class Message {
    public String message;
}
