/*
 * Wraps code, message and a single FindPreJobTrainTemplateRecord.ListBean as its object.
 */
package com.brarevex.wg.modle.bean.other;

public class FindPreJobTrainDetailRecord {

    public String message;
    public FindPreJobTrainTemplateRecord.ListBean object;
    public int code;
}
