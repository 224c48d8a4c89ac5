package com.cyvato.digitalnow.struct;

/**
 * Plain strings; nothing here checks type against the listed values.
 */
public class StaffScanItem {
    public int id;              // id
    public String type;         // url  /  exchange         url / exchange03 / exchange04
    public String title;        // title
    public String desc;         // description
}
