/*
 * Serializable record: id, int type, topic, a SignUpOption list, untyped data and a required flag.
 */
package com.cyvato.digitalnow.events.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class SignUpItem implements Serializable {
    public String id;
    public int type;
    public String topic;
    public ArrayList<SignUpOption> options;
    public Object data;
    public boolean required;
}
