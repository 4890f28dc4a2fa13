/*
 * Holds a result of an int code, a message and a single DisUserBean entry that pairs an enterprise
 * name and id with a rectify user id and name. The outer class exposes public fields only and has
 * no accessors. The nested class keeps its four String fields private behind plain getters and
 * setters.
 */
package com.brarevex.wg.modle.bean.other;

public class DispatchUserBean {

    public int code;
    public String message;
    public DisUserBean object;

    public static class DisUserBean {

        private String enterpriseName;
        private String id;
        private String rectifyUserId;
        private String rectifyUserName;

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRectifyUserId() {
            return rectifyUserId;
        }

        public void setRectifyUserId(String rectifyUserId) {
            this.rectifyUserId = rectifyUserId;
        }

        public String getRectifyUserName() {
            return rectifyUserName;
        }

        public void setRectifyUserName(String rectifyUserName) {
            this.rectifyUserName = rectifyUserName;
        }
    }
}
