/*
 * Nested data holder: the outer class keeps a status code, a message and one ObjectBean, which in
 * turn holds a list of EmpBean entries and a list of NextOrgBean entries. Every value sits in a
 * private field behind a plain getter and setter that neither checks nor copies, so a caller that
 * changes a returned list changes the stored one. The only public fields are the isFirst flags on
 * the two inner types, which start false and which no method here reads or sets.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class ZrDutyRecord {

    private int code;
    private String message;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Either list stays null until its setter is called, so code iterating emp or nextOrg has to
     * check for null first.
     */
    public static class ObjectBean {
        private List<EmpBean> emp;
        private List<NextOrgBean> nextOrg;

        /**
         * Returns the stored list itself, so adding or removing items through it alters this
         * ObjectBean.
         */
        public List<EmpBean> getEmp() {
            return emp;
        }

        public List<NextOrgBean> getNextOrg() {
            return nextOrg;
        }

        public void setEmp(List<EmpBean> emp) {
            this.emp = emp;
        }

        public void setNextOrg(List<NextOrgBean> nextOrg) {
            this.nextOrg = nextOrg;
        }

        /**
         * One entry of the emp list; enterpriseId, id, organId and status read 0 and the String
         * fields null until set.
         */
        public static class EmpBean {

            private String appoName;
            private String duty;
            private int enterpriseId;
            private int id;
            private int organId;
            private String organName;
            private String sign;
            private int status;
            private String userName;

            /**
             * A public flag outside the getter and setter scheme; it starts false and nothing in
             * this class changes it, so any code marking an entry as first has to assign it
             * directly.
             */
            public boolean isFirst = false;

            public String getAppoName() {
                return appoName;
            }

            public String getDuty() {
                return duty;
            }

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public int getId() {
                return id;
            }

            public int getOrganId() {
                return organId;
            }

            public String getOrganName() {
                return organName;
            }

            public String getSign() {
                return sign;
            }

            public int getStatus() {
                return status;
            }

            public String getUserName() {
                return userName;
            }

            public void setAppoName(String appoName) {
                this.appoName = appoName;
            }

            public void setDuty(String duty) {
                this.duty = duty;
            }

            public void setEnterpriseId(int enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrganId(int organId) {
                this.organId = organId;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * One entry of the nextOrg list; its organId is stored separately from EmpBean.organId,
         * and no link between them is enforced here.
         */
        public static class NextOrgBean {
            /**
             * Same pattern as EmpBean.isFirst: a public flag starting false, changed only by
             * direct field access.
             */
            public boolean isFirst = false;

            /**
             * numEmp and signCount are stored as given; nothing here checks that signCount stays
             * within numEmp or that either is non-negative.
             */
            private int numEmp;
            private String organCode;
            private int organId;
            private String organName;
            private String responsiblePerson;
            private int signCount;

            public int getNumEmp() {
                return numEmp;
            }

            public String getOrganCode() {
                return organCode;
            }

            public int getOrganId() {
                return organId;
            }

            public String getOrganName() {
                return organName;
            }

            public String getResponsiblePerson() {
                return responsiblePerson;
            }

            public int getSignCount() {
                return signCount;
            }

            public void setNumEmp(int numEmp) {
                this.numEmp = numEmp;
            }

            public void setOrganCode(String organCode) {
                this.organCode = organCode;
            }

            public void setOrganId(int organId) {
                this.organId = organId;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public void setResponsiblePerson(String responsiblePerson) {
                this.responsiblePerson = responsiblePerson;
            }

            public void setSignCount(int signCount) {
                this.signCount = signCount;
            }
        }
    }
}
