/*
 * Serializable, with serialVersionUID fixed at -1 through serializableId; every field is a String,
 * an int or an ArrayList of String, all serializable, so the whole object can be written out.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.ArrayList;

public class Inspect implements Serializable {//巡检内容对象(内容，登记情况，隐患照片。。)
    public static final long serializableId = -1L;
    private static final long serialVersionUID = serializableId;
    public String cnt;//内容
    public int isPhoto;//是否有拍照检查项
    public ArrayList<String> resultLocal;//照片本地
    public ArrayList<String> resultNet;//网络照片地址
    public String resultContent;//检查登记
    public ArrayList<String> resultPhoto;//隐患照片
    public String resultQk;//其他情况备注

}
