/*
 * Response with a code, a message and a list of menu entries, each naming its parent through
 * parentMenuId. children is typed Object, so check its runtime type before casting.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class SysMenuRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        public int id;
        public String menuName;
        public String displayName;
        public int parentMenuId;
        public Object children;
    }
}
