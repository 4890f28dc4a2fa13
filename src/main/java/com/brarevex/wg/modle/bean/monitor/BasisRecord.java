/*
 * Holds one content string that callers can set but this class never returns.
 */
package com.brarevex.wg.modle.bean.monitor;

public class BasisRecord {

    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
