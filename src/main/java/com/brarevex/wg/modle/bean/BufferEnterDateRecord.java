/*
 * Response whose payload arrives as a single string rather than a nested object.
 */
package com.brarevex.wg.modle.bean;

public class BufferEnterDateRecord {
    public int code;
    public String message;
    public String object;
}
