/*
 * Response that returns a single int in object, alongside code and message.
 */
package com.brarevex.wg.modle.bean.other;

public class BufferEnterVersionRecord {
    public int code;
    public String message;
    public int object;
}
