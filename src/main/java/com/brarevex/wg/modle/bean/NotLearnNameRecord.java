/*
 * Reply whose payload object is a single plain string, beside code and message.
 */
package com.brarevex.wg.modle.bean;

public class NotLearnNameRecord {

    public int code;
    public String message;
    public String object;
}
