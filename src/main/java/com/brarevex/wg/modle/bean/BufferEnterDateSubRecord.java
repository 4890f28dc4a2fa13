/*
 * Enterprise snapshot with a version number and a list of users, each tied to an organization by
 * name and id.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class BufferEnterDateSubRecord {

    public int enterId;
    public String enterName;
    public int version;
    public List<UserDataBean> userData;

    public static class UserDataBean {
        public int id;
        public String userName;
        public String organName;
        public String organId;
    }
}
