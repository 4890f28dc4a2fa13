package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * Same shape as MeetingComeRecord: a code, a message and a MeetingsRecord.ObjectBean list.
 */
public class MeetingMidRecord {
    public int code;
    public String message;
    public List<MeetingsRecord.ObjectBean> object;
}
