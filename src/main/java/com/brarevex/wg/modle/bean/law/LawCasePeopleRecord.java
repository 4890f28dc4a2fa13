/*
 * Read-only pair of a name and a no String, exposed through getters only.
 */
package com.brarevex.wg.modle.bean.law;

public class LawCasePeopleRecord {
    private String name;
    private String no;

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }
}
