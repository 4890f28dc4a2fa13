/*
 * Response whose payload is a plain string, alongside a code and message.
 */
package com.brarevex.wg.modle.bean;

public class UserInfoRecord {

    public String object;
    public int code;
    public String message;
}
