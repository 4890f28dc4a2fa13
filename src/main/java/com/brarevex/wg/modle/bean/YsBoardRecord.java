/*
 * Response of code, message and a list of shared XjBoardRecord.ObjectBean entries.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class YsBoardRecord {

    public int code;
    public String message;
    public List<XjBoardRecord.ObjectBean> object;


}
