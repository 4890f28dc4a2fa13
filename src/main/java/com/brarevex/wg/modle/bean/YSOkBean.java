/*
 * Holds the fields of one acceptance entry tied to a hiddenDangerId, all stored as strings.
 */
package com.brarevex.wg.modle.bean;

public class  YSOkBean{

    public String acceptPhoto;
    public String acceptSign;
    public String hiddenDangerId;
    public String acceptTime;
    public String state;
    public String acceptUserId;
    public String acceptUserName;
}
