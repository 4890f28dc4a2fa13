/*
 * One entry holding only a user name, read through its getter.
 */
package com.brarevex.wg.modle.bean.safe;

public class CopyForRecord {
    private String userName;

    public String getUserName() {
        return userName;
    }
}
