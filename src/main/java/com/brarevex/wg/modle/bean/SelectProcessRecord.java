/*
 * Holds a status code, a message and a single int payload that defaults to 0.
 */
package com.brarevex.wg.modle.bean;

public class SelectProcessRecord {

    public int code;
    public String message;
    public int object;
}
