/*
 * Holds a response status code, a message and one Integer value in object, which can be null.
 */
package com.brarevex.wg.modle.bean;

/***
 * 今日事故统计记录列表
 */
public class ToDayAccidentRecord {
    public int code;
    public String message;
    public Integer object;

}
