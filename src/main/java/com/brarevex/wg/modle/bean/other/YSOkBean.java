/*
 * Holds seven public String fields; ids, times and state are all kept as text.
 */
package com.brarevex.wg.modle.bean.other;

public class YSOkBean {

    public String acceptPhoto;
    public String acceptSign;
    public String acceptTime;
    public String acceptUserId;
    public String acceptUserName;
    public String hiddenDangerId;
    public String state;
}
