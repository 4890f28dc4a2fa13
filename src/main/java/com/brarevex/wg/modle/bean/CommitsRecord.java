/*
 * Response from a commit call, with only a status code and a message.
 */
package com.brarevex.wg.modle.bean;

public class CommitsRecord {


    public int code;
    public String message;

}
