/*
 * Same shape as MeetingComeRecord: a flat meeting list plus code and message.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class MeetingMidRecord {
    public int code;
    public String message;
    public List<MeetingsRecord.ObjectBean> object;
}
