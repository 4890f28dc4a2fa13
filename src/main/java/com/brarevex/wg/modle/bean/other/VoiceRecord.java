package com.brarevex.wg.modle.bean.other;

/**
 * Here object is a plain string, as in the sample, not a nested bean.
 */
public class VoiceRecord {
    /**
     * code : 1
     * message : success
     * object : 一起来喝酒
     */

    public int code;
    public String message;
    public String object;
}
