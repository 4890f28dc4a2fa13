/*
 * Holds a response code, a message and a boxed Integer payload that may be null.
 */
package com.brarevex.wg.modle.bean.other;

public class ToDayAccidentRecord {

    public int code;
    public String message;
    public Integer object;


}
