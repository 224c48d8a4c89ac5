/*
 * Serializable holder of one tag name string.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class HashTag implements Serializable {
    /*  "tags": [
        {
          "tagName": "AI"
        },
*/
    public String tagName;

}
