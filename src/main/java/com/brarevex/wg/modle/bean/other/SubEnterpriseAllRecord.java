/*
 * Response with a code, a message and a list of entries, each holding an int id, a name and a
 * String countId.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.ArrayList;

public class SubEnterpriseAllRecord {
    public String message;
    public int code;
    public ArrayList<ObjectBean> object;
    public static class ObjectBean {
        public int id;
        public String name;
        public String countId;
    }
}
