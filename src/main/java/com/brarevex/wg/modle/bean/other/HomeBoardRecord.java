/*
 * Response holder whose object is a list of rows, each with three label strings and three int
 * counts, all public fields.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class HomeBoardRecord {
    public int code;
    public String message;
    public List<ObjectBean> object;


    public static class ObjectBean {
        public String subordinates;
        public String orgLevel;
        public String appoName;
        public int unRectification;
        public int unAcceptance;
        public int unInspect;
    }
}
