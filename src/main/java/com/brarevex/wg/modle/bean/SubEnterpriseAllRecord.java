/*
 * Result wrapper holding a list of rows, each with a name, an int id and a String countId.
 */
package com.brarevex.wg.modle.bean;

import java.util.ArrayList;

public class SubEnterpriseAllRecord {

    public int code;
    public String message;
    public ArrayList<ObjectBean> object;
    public static class ObjectBean {

        public String name;
        public int id;
        public String countId;
    }
}
