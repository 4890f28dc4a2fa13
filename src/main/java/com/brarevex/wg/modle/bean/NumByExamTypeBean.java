/*
 * Response holding an int code, a message and a payload object kept as one String.
 */
package com.brarevex.wg.modle.bean;

public class NumByExamTypeBean {
    public int code;
    public String object;
    public String message;
}
