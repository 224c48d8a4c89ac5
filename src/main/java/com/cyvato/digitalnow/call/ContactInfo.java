package com.cyvato.digitalnow.call;

/**
 * One phone number of one contact. A contact with several numbers yields several instances sharing
 * name and id.
 */
class ContactInfo {
    String name;    // 聯絡人姓名
    String  number; // 號碼
    int     type;   // 號碼種類 Home or Mobile
    long    id;     // id

    ContactInfo(String name, String number, int type, long id) {
        this.name = name;
        this.number = number;
        this.type = type;
        this.id = id;
    }
}
