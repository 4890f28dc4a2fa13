/*
 * Reply whose object holds one photo string. code and object are public yet also have getters,
 * while photo is private.
 */
package com.brarevex.wg.modle.bean.other;

public class PersonalSign {
    public int code;
    public ObjectBean object;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String photo;

        public String getPhoto() {
            return photo;
        }
    }
}
