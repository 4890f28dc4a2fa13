/*
 * Pairs a status code and message with a list of XjBoardRecord.ObjectBean entries.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class YsBoardRecord {

    public int code;
    public String message;
    public List<XjBoardRecord.ObjectBean> object;
}
