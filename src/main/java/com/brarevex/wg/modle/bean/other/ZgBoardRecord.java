/*
 * Code and message with an ArrayList, not just a List, of XjBoardRecord.ObjectBean items.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.ArrayList;

public class ZgBoardRecord {

    public int code;
    public String message;
    public ArrayList<XjBoardRecord.ObjectBean> object;

}
