/*
 * Submission response carrying only a status code and a message.
 */
package com.brarevex.wg.modle.bean.other;

public class CommitsRecord {

    /**
     * code : 0
     * message : 提交成功
     */

    public int code;
    public String message;
}
