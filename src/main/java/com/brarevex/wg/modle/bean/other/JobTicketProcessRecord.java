/*
 * Holds a code, a message and a list of Integer values in object, which stays null when never set.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class JobTicketProcessRecord {

    public int code;
    public String message;
    public List<Integer> object;

}
