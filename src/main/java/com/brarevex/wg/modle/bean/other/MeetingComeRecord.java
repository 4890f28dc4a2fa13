/*
 * Holds a code, a message and a list of MeetingsRecord.ObjectBean entries.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class MeetingComeRecord {
    public int code;
    public String message;
    public List<MeetingsRecord.ObjectBean> object;
}
