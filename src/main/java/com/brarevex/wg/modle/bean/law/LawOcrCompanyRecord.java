/*
 * Read-only result pair of a company name and its registerNumber, with getters only.
 */
package com.brarevex.wg.modle.bean.law;

public class LawOcrCompanyRecord {
    private String name;
    private String registerNumber;

    public String getName() {
        return name;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }
}
