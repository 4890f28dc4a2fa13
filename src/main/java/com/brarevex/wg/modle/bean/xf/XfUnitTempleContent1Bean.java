/*
 * Holds a content list where each entry carries a single string value.
 */
package com.brarevex.wg.modle.bean.xf;

import java.util.List;

public class XfUnitTempleContent1Bean {
    private List<ContentChildBean> content;

    public List<ContentChildBean> getContent() {
        return content;
    }

    public static class ContentChildBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
