/*
 * Response with a code and object, a list of advice entries each holding a createDate, userName,
 * organName, post and advice text. object is the list itself with no page wrapper, and the entries
 * have getters only.
 */
package com.brarevex.wg.modle.bean.law;

import java.util.List;

public class LawSubmitAdviceRecord {
    public int code;
    public List<ObjectBean> object;

    public static class ObjectBean {
        private String createDate;
        private String userName;
        private String organName;
        private String post;
        private String advice;

        public String getCreateDate() {
            return createDate;
        }

        public String getUserName() {
            return userName;
        }

        public String getOrganName() {
            return organName;
        }

        public String getPost() {
            return post;
        }

        public String getAdvice() {
            return advice;
        }
    }
}
