/*
 * Mutable pair of an int id and a name, both public and also settable through setters.
 */
package com.brarevex.wg.modle.bean.law;

public class LawChoosePeopleRecord {
    public int id;
    public String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
