/*
 * Speaker subtype built from a name alone, leaving every other field null.
 */
package com.cyvato.digitalnow.struct;

public class SpeakerHeader extends Speaker {
    public SpeakerHeader(String name) {
        this.name = name;
    }
}
