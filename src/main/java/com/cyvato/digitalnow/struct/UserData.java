/*
 * Serializable form field: required value, input type code, content, and option string.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class UserData implements Serializable {
    public int required;
    public int type;    // 1，單選\n2.多選，\n3.文字輸入, \n4.email\n5.數字\n6.選單
    public String content;
    public String option;
}
