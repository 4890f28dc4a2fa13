/*
 * Response holder whose object is a list of nested entries, each with ids, names, a method int and
 * time strings, all public fields.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.ArrayList;

public class HdDispatchRecord  {

    public int code;

    public String message;
    public ArrayList<ObjectBean> object;

    public static class ObjectBean implements Serializable{
        /**
         * serialVersionUID copies this -1; changing it makes previously serialized entries
         * unreadable.
         */
        public static final long serializableId = -1L;
        private static final long serialVersionUID = serializableId;

        public int id;
        public int hdId;
        public String rectName;
        public int rectUserId;
        public String disposer;
        public int method;
        public String updateTime;
        public String rectTerm;
        public int userId;
        public String userName;

    }
}
