/*
 * Holds a code and a message; ObjectBean declares no fields, so it carries no data.
 */
package com.brarevex.wg.modle.bean.other;

/**
 * 督办接口。 通知企业添加作业申请
 */
public class SetZgUserNewRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
    }
}
