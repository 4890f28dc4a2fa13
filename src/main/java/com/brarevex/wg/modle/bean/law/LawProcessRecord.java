/*
 * Holds a single process step as plain data: an outer holder with a public int code, a message and
 * one ObjectBean that stores ids, a time, a handler name, a message, the current node, the next
 * node, an int node index and an int state. Getters return fields and setters assign them, with no
 * checks.
 */
package com.brarevex.wg.modle.bean.law;

public class LawProcessRecord {

    public int code;
    public String message;
    public ObjectBean object;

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
     * Unlike the node entries in the other classes, this bean has nextNode and keeps caseId,
     * enterId, id, insId, nodeIndex and state as ints, so each of them reads 0 when unset.
     */
    public static class ObjectBean {

        private int caseId;
        private String createTime;
        private String dealUserName;
        private int enterId;
        private int id;
        private int insId;
        /**
         * Separate from the outer message field; the two are stored independently, so setting one
         * leaves the other unchanged.
         */
        private String message;
        /**
         * node and nextNode are independent strings; nothing here checks that they differ or
         * relates them to nodeIndex.
         */
        private String nextNode;
        private String node;
        /**
         * As an int this orders numerically, so index 9 comes before 10, unlike the String
         * nodeIndex in LawDealDetailRecord.
         */
        private int nodeIndex;
        private int state;

        public int getCaseId() {
            return caseId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDealUserName() {
            return dealUserName;
        }

        public int getEnterId() {
            return enterId;
        }

        public int getId() {
            return id;
        }

        public int getInsId() {
            return insId;
        }

        public String getMessage() {
            return message;
        }

        public String getNextNode() {
            return nextNode;
        }

        public String getNode() {
            return node;
        }

        public int getNodeIndex() {
            return nodeIndex;
        }

        public int getState() {
            return state;
        }

        public void setCaseId(int caseId) {
            this.caseId = caseId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDealUserName(String dealUserName) {
            this.dealUserName = dealUserName;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInsId(int insId) {
            this.insId = insId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNextNode(String nextNode) {
            this.nextNode = nextNode;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setNodeIndex(int nodeIndex) {
            this.nodeIndex = nodeIndex;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
