/*
 * Holds a code, a message and a list of Integer values.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class JobTicketProcessRecord {

    public int code;
    public String message;
    public List<Integer> object;
}
