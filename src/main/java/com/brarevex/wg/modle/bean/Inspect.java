/*
 * Holds three lists of photo strings, an isPhoto int and the cnt, resultQk and resultContent
 * strings. As a Serializable type, it can be written with Java serialization.
 */
package com.brarevex.wg.modle.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Inspect implements Serializable{

    public static final long serializableId = -1L;
    public ArrayList<String> resultPhoto;
    public ArrayList<String> resultNet;
    public ArrayList<String> resultLocal;
    public int isPhoto;
    public String cnt;
    public String resultQk;
    public String resultContent;

}
