/*
 * Read-only pair of n and p Strings, each behind its own getter.
 */
package com.brarevex.wg.modle.bean.other;

public class ContingencyPlan {
    private String n;
    private String p;

    public String getN() {
        return n;
    }

    public String getP() {
        return p;
    }
}
