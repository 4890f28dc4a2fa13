/*
 * Holds a code, a message and an empty payload object.
 */
package com.brarevex.wg.modle.bean.other;

/**
 * 提交建议
 **/
public class AddSuggestionRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
    }
}
