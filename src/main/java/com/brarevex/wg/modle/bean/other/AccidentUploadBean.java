/*
 * Response with a code, a message and object as a list of Strings.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class AccidentUploadBean {
    public int code;
    public List<String> object;
    public String message;
}
