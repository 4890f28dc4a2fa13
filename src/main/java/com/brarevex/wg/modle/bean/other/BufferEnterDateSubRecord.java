/*
 * Describes an enterprise by id, name and version number, together with a list of users, each
 * giving an id, organ and user name.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class BufferEnterDateSubRecord  {

    public int enterId;
    public String enterName;
    public int version;
    public List<UserDataBean> userData;

    public static class UserDataBean {

        public int id;
        public String organId;
        public String organName;
        public String userName;
    }
}
