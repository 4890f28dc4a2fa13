/*
 * Response whose object is a list of NotZgRiskDetailRecord.ObjectBean entries.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class ZgBoardListRecord {
    public int code;
    public String message;
    public List<NotZgRiskDetailRecord.ObjectBean> object;


}
