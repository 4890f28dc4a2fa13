/*
 * Holds a status code, a message and a list of lists of TasksRecord.RiskContentBean items.
 */
package com.brarevex.wg.modle.bean;

import java.util.ArrayList;

public class RisksRecord {

    public int code;
    public String message;
    public ArrayList<ArrayList<TasksRecord.RiskContentBean>> object;

}
