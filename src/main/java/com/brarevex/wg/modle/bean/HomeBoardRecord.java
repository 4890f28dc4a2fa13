/*
 * Holds a code, a message and a list of ObjectBean rows. Each row has appoName, orgLevel and
 * subordinates as Strings plus three int counts.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class HomeBoardRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String appoName;
        public String orgLevel;
        public String subordinates;
        public int unAcceptance;
        public int unInspect;
        public int unRectification;
    }
}
