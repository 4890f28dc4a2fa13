/*
 * Response whose payload is a bare integer, which reads as 0 when it is never set.
 */
package com.brarevex.wg.modle.bean;

public class BufferEnterVersionRecord {


    public int code;
    public String message;
    public int object;

}
