/*
 * Result wrapper with a list of menu entries, each with ids, names and a children field typed only
 * as Object.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class SysMenuRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;
    public static class ObjectBean {

        public Object children;
        public String displayName;
        public int id;
        public String menuName;
        public int parentMenuId;
    }
}
