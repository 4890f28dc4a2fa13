/*
 * Response holder with a code and a message; the nested object class declares no fields.
 */
package com.brarevex.wg.modle.bean.other;

public class InserRecord  {

    public int code;

    public String message;
    public ObjectBean object;

    public static class ObjectBean {
    }
}
