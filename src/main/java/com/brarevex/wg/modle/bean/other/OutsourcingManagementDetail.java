/*
 * Reply that keeps only its int code; any other keys in it are not stored.
 */
package com.brarevex.wg.modle.bean.other;

public class OutsourcingManagementDetail {
    private int code;

    public int getCode() {
        return code;
    }
}
