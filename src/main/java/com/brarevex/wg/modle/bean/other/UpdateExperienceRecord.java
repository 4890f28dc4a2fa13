/*
 * Holds a response's numeric code and message text only.
 */
package com.brarevex.wg.modle.bean.other;

public class UpdateExperienceRecord {

    public int code;
    public String message;
}
