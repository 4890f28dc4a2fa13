/*
 * Holds one content entry: a numeric type, a name and a list of string values.
 */
package com.brarevex.wg.modle.bean.xf;

import java.util.List;

public class XfUnitTempleContent2Bean {
    public int type;
    private List<String> value;
    private String name;

    public int getType() {
        return type;
    }

    public List<String> getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
