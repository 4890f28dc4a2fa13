/*
 * Response with a code, a message and a single string object payload.
 */
package com.brarevex.wg.modle.bean.other;

public class UserInfoRecord {

    public int code;

    public String object;

    public String message;

}
