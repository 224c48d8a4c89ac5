package com.cyvato.digitalnow.struct;

/**
 * Same as ServerHost plus serial, which arrives as a string, e.g. "11".
 */
public class VendorList {
    public String name;
    public String domain;
    public String type;
    public String tags;
    public String serial;

/*    VendorList

            {
        "name": "綠色和平",
            "domain": "https://www.greenpeace.org/taiwan",
            "type": "url",
            "tags": "greenpeace",
            "serial": "11"
    },*/
}
