/*
 * Serializable pair of a content string and an int key.
 */
package com.cyvato.digitalnow.events.struct;

import java.io.Serializable;

public class SignUpOption implements Serializable {
    public String content;
    public int key;
}
