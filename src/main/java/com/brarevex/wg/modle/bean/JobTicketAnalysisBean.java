/*
 * Holds four String fields (address, data, time and user), with no parsing or checks.
 */
package com.brarevex.wg.modle.bean;

public class JobTicketAnalysisBean {

    public String address;
    public String data;
    public String time;
    public String user;
}
