/*
 * Read-only holder of a single p String, exposed by getP().
 */
package com.brarevex.wg.modle.bean.other;

public class DisaPhotoBean {
    private String p;

    public String getP() {
        return p;
    }
}
