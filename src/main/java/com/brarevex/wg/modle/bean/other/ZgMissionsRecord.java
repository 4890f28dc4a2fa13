/*
 * Code, message and a List of NotZgRiskDetailRecord.ObjectBean, matching ZgBoardListRecord field
 * for field.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class ZgMissionsRecord {

    public int code;
    public String message;
    public List<NotZgRiskDetailRecord.ObjectBean> object;

}
