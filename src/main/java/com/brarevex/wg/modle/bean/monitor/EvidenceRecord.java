/*
 * Pair of a path and a name: path is private with a getter and setter, while name is public with a
 * setter only.
 */
package com.brarevex.wg.modle.bean.monitor;

public class EvidenceRecord {
    private String path;
    public String name;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }
}
