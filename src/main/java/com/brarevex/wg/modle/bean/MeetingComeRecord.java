/*
 * Reply carrying a flat list of MeetingsRecord.ObjectBean meetings, without the paging wrapper.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class MeetingComeRecord {
    public int code;
    public String message;
    public List<MeetingsRecord.ObjectBean> object;
}
