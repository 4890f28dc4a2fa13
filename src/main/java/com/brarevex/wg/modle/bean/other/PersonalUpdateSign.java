/*
 * Reply reduced to its int code, read through a getter.
 */
package com.brarevex.wg.modle.bean.other;

public class PersonalUpdateSign {
    private int code;

    public int getCode() {
        return code;
    }
}
