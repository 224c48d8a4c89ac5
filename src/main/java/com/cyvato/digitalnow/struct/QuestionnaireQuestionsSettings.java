package com.cyvato.digitalnow.struct;

import java.io.Serializable;

/**
 * Per-question settings, reached through QuestionnaireQuestions.setting.
 */
public class QuestionnaireQuestionsSettings implements Serializable {
    public int showtype; // "showtype": 1
    public String ltext; // "ltext": "低保命",
    public String rtext; // "rtext": "高保命",
    public int lft; // "lft": 1,
    public int rgt; // "rgt": 5,
    public int rowtype; // "rowtype": 0
}
