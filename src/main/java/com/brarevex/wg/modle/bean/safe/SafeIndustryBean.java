/*
 * Response whose object is simply a list of strings, with a code and a message.
 */
package com.brarevex.wg.modle.bean.safe;

import java.util.List;

public class SafeIndustryBean {
    public int code;
    public List<String> object;
    public String message;
}
