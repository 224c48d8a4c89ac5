/*
 * Serializable named time slot whose start and end are kept as strings, not numbers.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class AgendaTime implements Serializable {
    // "date": "2017.07.01 ",
    // "name": "開始",
    // "startTime": "1498892400000",
    // "endTime": "1498899600000"
    public String name;
    public String startTime;
    public String endTime;

}
