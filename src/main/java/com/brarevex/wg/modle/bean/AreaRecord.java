/*
 * Response listing areas, each given as an organization code and name, beside a status code and
 * message.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class AreaRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String organCode;
        public String organName;
    }
}
