/*
 * Holds the detail of one punishment case: a code plus object, a single ObjectBean whose fields
 * are all Strings with getters only.
 */
package com.brarevex.wg.modle.bean.law;

public class LawPunishDetailRecord {
    public int code;
    /**
     * object is one ObjectBean here, not a list as in the list records beside this class.
     */
    public ObjectBean object;

    /**
     * Groups the party, the applicant, the id number, the time, place and description of the act,
     * the evidence, the rectification type and term, the punishment type and amount, and the two
     * bases.
     */
    public static class ObjectBean {
        private String partyType;
        private String name;
        private String applyUserName;
        private String idNo;
        private String crimeTime;
        private String crimeAddr;
        private String itemDesc;
        private String evidence;
        private String rectType;
        private String rectTerm;
        private String punishType;
        /**
         * punishAmount is a String, so any arithmetic on it needs parsing by the caller, which
         * must handle null and non-numeric text.
         */
        private String punishAmount;
        private String lawBasis;
        private String punishBasis;

        public String getPartyType() {
            return partyType;
        }

        public String getName() {
            return name;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getCrimeTime() {
            return crimeTime;
        }

        public String getCrimeAddr() {
            return crimeAddr;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public String getEvidence() {
            return evidence;
        }

        public String getRectType() {
            return rectType;
        }

        public String getRectTerm() {
            return rectTerm;
        }

        public String getPunishType() {
            return punishType;
        }

        public String getPunishAmount() {
            return punishAmount;
        }

        public String getLawBasis() {
            return lawBasis;
        }

        public String getPunishBasis() {
            return punishBasis;
        }
    }
}
