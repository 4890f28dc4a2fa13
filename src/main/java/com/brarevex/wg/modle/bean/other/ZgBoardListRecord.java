/*
 * Same shape as YsMissionsRecord: code, message and a List of NotZgRiskDetailRecord.ObjectBean.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class ZgBoardListRecord {

    public int code;
    public String message;
    public List<NotZgRiskDetailRecord.ObjectBean> object;

}
