/*
 * Reply whose object is a list of entries, each a content string and an int isPhone flag. The flag
 * is 0 when the key is absent.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class HospitalRubishInspectRecord {
    private int code;
    private List<ObjectBean> object;
    private String message;

    public int getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public String getMessage() {
        return message;
    }

    public static class ObjectBean {
        private String content;
        private int isPhone;

        public String getContent() {
            return content;
        }

        public int getIsPhone() {
            return isPhone;
        }
    }
}
