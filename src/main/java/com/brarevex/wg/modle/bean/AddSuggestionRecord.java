/*
 * Response for adding a suggestion, with a status code, a message and an empty payload object.
 */
package com.brarevex.wg.modle.bean;

public class AddSuggestionRecord {


    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
    }

}
