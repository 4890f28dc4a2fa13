/*
 * Response shaped like the count response: code, message and an int object.
 */
package com.brarevex.wg.modle.bean.other;

public class DisasterOverFlagBean {
    public int code;
    public int object;
    public String message;
}
