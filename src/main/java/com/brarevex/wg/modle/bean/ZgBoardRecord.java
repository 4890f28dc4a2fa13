/*
 * Response whose object is an ArrayList of XjBoardRecord.ObjectBean entries.
 */
package com.brarevex.wg.modle.bean;

import java.util.ArrayList;

public class ZgBoardRecord {
    public int code;
    public String message;
    public ArrayList<XjBoardRecord.ObjectBean> object;


}
