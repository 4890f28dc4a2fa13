/*
 * Reply whose object lists TZyApplyPageInfoRecord.ListBean entries; no message or page count is
 * kept.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FireWorkInspectRecord {
    public int code;
    public ObjectBean object;

    public static class ObjectBean {
        public List<TZyApplyPageInfoRecord.ListBean> list;
    }
}
