/*
 * Holds a public message, an integer code and a list of XjMissionsRecord.XjListBean records.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class PersionGridDetailRecord {

    public String message;
    public int code;
    public List<XjMissionsRecord.XjListBean> object;
}
