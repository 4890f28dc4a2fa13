/*
 * Holds a code, a message and an ArrayList of ObjectBean entries, each giving ids, names, a method
 * number and time strings.
 */
package com.brarevex.wg.modle.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HdDispatchRecord {

    public int code;
    public String message;
    public ArrayList<ObjectBean> object;

    /**
     * Each entry can be written with Java serialization, since all its fields are ints or Strings.
     */
    public static class ObjectBean implements Serializable{
        public static final long serializableId = -1L;

        public String disposer;
        public int id;
        public int hdId;
        public String rectName;
        public int method;
        public String updateTime;
        public String rectTerm;
        public String userName;//上报人名称
        public int userId;
        public int rectUserId;
    }
}
