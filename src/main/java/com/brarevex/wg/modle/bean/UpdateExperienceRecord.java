/*
 * Response that carries only a status code and a message.
 */
package com.brarevex.wg.modle.bean;

public class UpdateExperienceRecord {

    public int code;
    public String message;
}
