/*
 * Public fields hold a code, a message and a plain string object.
 */
package com.brarevex.wg.modle.bean.other;

public class NotLearnNameRecord {

    public int code;
    public String message;
    public String object;
}
