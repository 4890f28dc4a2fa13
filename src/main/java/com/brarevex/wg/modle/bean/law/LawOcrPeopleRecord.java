/*
 * Read-only result whose frontResult holds an IDNumber and a name; getFrontResult() stays null
 * unless filled from outside, so check it before reading its fields.
 */
package com.brarevex.wg.modle.bean.law;

public class LawOcrPeopleRecord {
    private FrontResultBean frontResult;

    public FrontResultBean getFrontResult() {
        return frontResult;
    }

    public static class FrontResultBean {
        private String IDNumber;
        private String name;

        public String getIDNumber() {
            return IDNumber;
        }

        public String getName() {
            return name;
        }
    }
}
