/*
 * Response for changing info. Its empty payload class is named object, in lower case.
 */
package com.brarevex.wg.modle.bean;

public class ChangeInfoRecord {


    public int code;
    public String message;
    public object object;

    public static class object {

    }
}
