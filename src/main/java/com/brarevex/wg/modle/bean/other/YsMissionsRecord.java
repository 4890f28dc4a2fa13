/*
 * Status code and message plus a List of NotZgRiskDetailRecord.ObjectBean entries.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class YsMissionsRecord {

    public int code;
    public String message;
    public List<NotZgRiskDetailRecord.ObjectBean> object;
}
