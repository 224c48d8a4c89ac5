package com.cyvato.digitalnow.struct;

import java.io.Serializable;

/**
 * One list entry; picture may be an empty string, as in the sample.
 */
public class ConferenceItem implements Serializable {
    public int id; // "id": 1,
    public String name; // "name": "hello",
    public String secondaryName; // "secondaryName": "hi",
    public String picture; // "picture": "",
}
