/*
 * Reply whose object is a plain list of strings, beside the code and message.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class DisasterTypeListBean {
    public int code;
    public List<String> object;
    public String message;
}
