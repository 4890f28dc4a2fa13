/*
 * Four public strings, stored as given with no parsing.
 */
package com.brarevex.wg.modle.bean.other;

public class JobTicketAnalysisBean {
    public String address;
    public String time;
    public String data;
    public String user;
}
