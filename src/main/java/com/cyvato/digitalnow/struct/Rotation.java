package com.cyvato.digitalnow.struct;

import java.io.Serializable;

/**
 * One rotation entry with its id, title, target url and thumb image.
 */
public class Rotation implements Serializable {
    /*  "marquee":  [
    {
        "id": "1",
                "title": "測試輪撥",
            "url": "url",
            "thumb": "thumb"
    },
    {
        "id": "2",
                "title": "測試輪撥-2",
            "url": "url",
            "thumb": "thumb"
    }
]*/

    public int id;
    public String title;
    public String url;
    public String thumb;

}
