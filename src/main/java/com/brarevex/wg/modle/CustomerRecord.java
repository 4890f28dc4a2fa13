/*
 * Holds a result with an int code, a message and one ObjectBean per entry in object, each with a
 * userName, serviceScope, phone, weChatId and sex.
 */
package com.brarevex.wg.modle;

import java.util.List;

public class CustomerRecord {
    public int code;
    public String message;
    public List<ObjectBean> object;

    /**
     * The fields have getters only, and nothing in the class assigns them, so they stay null
     * unless something outside fills them, for instance by reflection.
     */
    public static class ObjectBean {
        private String userName;
        private String serviceScope;
        private String phone;
        private String weChatId;
        private String sex;

        public String getUserName() {
            return userName;
        }

        public String getServiceScope() {
            return serviceScope;
        }

        public String getPhone() {
            return phone;
        }

        public String getWeChatId() {
            return weChatId;
        }

        public String getSex() {
            return sex;
        }
    }
}
