/*
 * Response whose object arrives as a single string rather than a structured value.
 */
package com.brarevex.wg.modle.bean.other;

public class BufferEnterDateRecord {
    public int code;
    public String message;
    public String object;
}
