/*
 * Response whose payload object is one int, next to code and message.
 */
package com.brarevex.wg.modle.bean.other;

public class DisasterCountBean {
    public int code;
    public int object;
    public String message;
}
