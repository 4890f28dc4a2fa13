/*
 * Holds a code, a message and a single int in place of a nested bean.
 */
package com.brarevex.wg.modle.bean.other;

/**
 * 驳回次数   -1表示未被驳回  0表示被驳回1次以此类推
 */
public class SelectProcessRecord {

    public int code;
    public String message;
    public int object;
}
