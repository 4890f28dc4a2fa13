/*
 * Wraps a single FindPreJobTrainTemplateRecord.ListBean with a status code and a message, the same
 * shape as FindPreJobTrainDetailRecord.
 */
package com.brarevex.wg.modle.bean;

public class FindPreJobTrainTemplateDetailRecord {

    public int code;
    public String message;
    public FindPreJobTrainTemplateRecord.ListBean object;
}
