/*
 * Serializable questionnaire question with a numeric type, options, required flag, position and
 * display settings.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionnaireQuestions implements Serializable {
    public String title; // "title": "武器",
    public int type; // "type": 1,
    public int tid; // "tid": 1,
    public ArrayList<String> options; // "options": [],
    public int require; // "require": 0,
    public int position; // "position": 1
    public QuestionnaireQuestionsSettings setting;

    /**
     * Any nonzero require value counts as required, e.g. 0 gives false and 1 or 2 give true.
     */
    public boolean require() {
        return require != 0;
    }
}
