/*
 * Holds a status code, a message and a list of items that each pair a cateId with a cateName.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class RubishCateRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public int cateId;
        public String cateName;
    }
}
