/*
 * Serializable questionnaire entry. QuestionnaireListAdapter shows its title, plus a status label
 * when is_exchanged is true. end_time stays a string.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class QuestionnaireList implements Serializable {
    public int id; //"id": 3,
    public String title;// "title": "問卷調查",
    public String end_time; // "end_time": "2021-11-04 04:54:02",
    public String respondent;
    public boolean answered; // "answered": false,
    public String qrcode; // "qrcode": "qrcode@e8be0b3bfbacd0d33ac53caf57b43027",
    public String qrcode_url;
    public boolean is_exchanged; //當前問卷調查是不是已經領過券了
}
