/*
 * Response whose object is a plain int, reading 0 when the field is absent.
 */
package com.brarevex.wg.modle.bean.other;

public class BaseRecord2 {
    public int code;
    public String message;
    public int object;
}
