package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class QuestionnaireDescription implements Serializable {
    public String title; // "title": "ID Card Reader",
    public int total; // "total": 10,
    private int display; // "display": 0,
    public boolean answered; // "answered": false,
    public String message; // "message": "2019 各店商家無現金支付服務消費優惠券",
    public String qrcode; // "qrcode": "qrcode@15453206560005bd948f31avg8908",
    public String qrcode_url;
    public boolean is_exchanged;

    /**
     * display arrives as an int; only 1 reads as true, so 0 or any other value hides it.
     */
    public boolean display() {
        return display == 1;
    }
}
