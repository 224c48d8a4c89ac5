/*
 * Serializable success flag and error message, defaulting to false and an empty string.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class LogResponse implements Serializable {
    public boolean success = false;
    public String errorMessage = "";
}
