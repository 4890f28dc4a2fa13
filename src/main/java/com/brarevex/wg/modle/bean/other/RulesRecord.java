/*
 * Holds a list of rule documents for an enterprise, each with its current details and a history of
 * versions. The reply nests as object, then ObjectBean.list, then RulesList entries, then
 * regulationHis, then RegulationHis items. The two inner classes keep private fields behind
 * getters and setters and implement Serializable. RulesRecord and ObjectBean use public fields and
 * do not implement it, so only an entry or a history item can be serialized on its own.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

/**
 * The sample carries four documents: two have two history items each, and two have one.
 */
public class RulesRecord {
    /**
     * code : 1
     * message : 成功
     * object : {"list":[{"createTime":1530259031000,"dealType":"2","enterId":"1","id":"36460","invalidDate":"2018-06-30","modifyDate":1530259168,"name":"管理制度.pdf","regulationHis":[{"createTime":1530259031000,"enterId":1,"id":36460,"modifyDate":1530259031497,"name":"管理制度.pdf","rid":322590,"setDate":"2018-06-29","state":1,"version":"3"},{"createTime":1530259031000,"enterId":1,"id":36461,"modifyDate":1530259036181,"name":"管理制度.pdf","rid":351778,"setDate":"2018-06-29","state":1,"version":"4"}],"regulationNo":"rid:351778","scope":"公司内所有部门要贯彻执行","setDate":"2018-06-29","state":"1","version":"4"},{"createTime":1530259047000,"dealType":"1","enterId":"1","id":"36462","invalidDate":"2018-06-30","modifyDate":1530504087,"name":"安全操作规程.pdf","regulationHis":[{"createTime":1530259047000,"enterId":1,"id":36462,"modifyDate":1530259047230,"name":"安全操作规程.pdf","rid":322591,"setDate":"2018-06-29","state":1,"version":"2"}],"regulationNo":"rid:322591","scope":"公司内所有部门要贯彻执行","setDate":"2018-06-29","state":"1","version":"44"},{"createTime":1530259084000,"dealType":"1","enterId":"1","id":"36463","invalidDate":"2018-06-30","modifyDate":1530504093,"name":"安全生产责任制.pdf","regulationHis":[{"createTime":1530259084000,"enterId":1,"id":36463,"modifyDate":1530259084357,"name":"安全生产责任制.pdf","rid":322592,"setDate":"2018-06-29","state":1,"version":"2"}],"regulationNo":"rid:322592","scope":"公司内所有部门要贯彻执行","setDate":"2018-06-29","state":"1","version":"15"},{"createTime":1530259087000,"dealType":"2","enterId":"1","id":"36464","invalidDate":"2018-06-30","modifyDate":1530259180,"name":"岗位安全操作规程.pdf","regulationHis":[{"createTime":1530259087000,"enterId":1,"id":36464,"modifyDate":1530259087060,"name":"岗位安全操作规程.pdf","rid":430700,"setDate":"2018-06-29","state":1,"version":"3"},{"createTime":1530259087000,"enterId":1,"id":36465,"modifyDate":1530259092167,"name":"岗位安全操作规程.pdf","rid":351779,"setDate":"2018-06-29","state":1,"version":"4"}],"regulationNo":"rid:351779","scope":"公司内所有部门要贯彻执行","setDate":"2018-06-29","state":"1","version":"4"}]}
     */

    public int code;
    public String message;
    /**
     * Null until assigned, so reading object.list needs a null check at both levels.
     */
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * The only key of the reply's object that is declared.
         */
        public List<RulesList> list;
    }

    /**
     * Serializing an entry also serializes its regulationHis list and every RegulationHis in it.
     * The field is typed as the List interface, so this works only if the runtime list class is
     * itself Serializable.
     */
    public static class RulesList implements Serializable {
        /**
         * content and enterpriseNo are not in the sample, so they stay null unless supplied.
         */
        private String content;
        /**
         * Kept as text. The sample sends bare numbers such as 1530259031000 for createTime, and no
         * conversion to a date happens here.
         */
        private String createTime;
        private String dealType;
        /**
         * id, enterId, state and dealType are strings here, while RegulationHis keeps id, enterId
         * and state as ints. The sample matches this: it quotes "36460" in the entry and sends
         * 36460 bare in its history.
         */
        private String enterId;
        private String enterpriseNo;
        private String id;
        private String invalidDate;
        private String modifyDate;
        private String name;
        /**
         * In the sample, regulationNo is "rid:" plus the rid of the entry's last history item. For
         * example, history rids 322590 and 351778 give "rid:351778".
         */
        private String regulationNo;
        private String scope;
        private String setDate;
        private String state;
        /**
         * Not tied to the history in the sample: the second entry has version "44", while its only
         * history item has "2".
         */
        private String version;
        /**
         * History items keep the order received. The sample lists them by rising version, "3" then
         * "4".
         */
        private List<RegulationHis> regulationHis;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDealType() {
            return dealType;
        }

        public String getEnterId() {
            return enterId;
        }

        public String getEnterpriseNo() {
            return enterpriseNo;
        }

        public String getId() {
            return id;
        }

        public String getInvalidDate() {
            return invalidDate;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public String getName() {
            return name;
        }

        public String getRegulationNo() {
            return regulationNo;
        }

        public String getScope() {
            return scope;
        }

        public String getSetDate() {
            return setDate;
        }

        public String getState() {
            return state;
        }

        public String getVersion() {
            return version;
        }

        public List<RegulationHis> getRegulationHis() {
            return regulationHis;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public void setEnterId(String enterId) {
            this.enterId = enterId;
        }

        public void setEnterpriseNo(String enterpriseNo) {
            this.enterpriseNo = enterpriseNo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvalidDate(String invalidDate) {
            this.invalidDate = invalidDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRegulationNo(String regulationNo) {
            this.regulationNo = regulationNo;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setSetDate(String setDate) {
            this.setDate = setDate;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setRegulationHis(List<RegulationHis> regulationHis) {
            this.regulationHis = regulationHis;
        }

    }

    /**
     * One version of a document. Besides the sampled keys it also declares content, scope and
     * invalidDate, which the entry-level class carries too.
     */
    public static class RegulationHis implements Serializable {
        /**
         * createTime : 1530259031000
         * enterId : 1
         * id : 36460
         * modifyDate : 1530259031497
         * name : 管理制度.pdf
         * rid : 322590
         * setDate : 2018-06-29
         * state : 1
         * version : 3
         */

        private String content;
        private String createTime;
        private int enterId;
        private int id;
        private String modifyDate;
        private String name;
        /**
         * An int, so the number after "rid:" in an entry's regulationNo has to be parsed before it
         * can be compared with this value.
         */
        private int rid;
        private String setDate;
        /**
         * An int here, so a history item's 1 and its entry's "1" do not compare equal without
         * conversion.
         */
        private int state;
        private String version;
        private String scope;
        private String invalidDate;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getEnterId() {
            return enterId;
        }

        public int getId() {
            return id;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public String getName() {
            return name;
        }

        public int getRid() {
            return rid;
        }

        public String getSetDate() {
            return setDate;
        }

        public int getState() {
            return state;
        }

        public String getVersion() {
            return version;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public void setSetDate(String setDate) {
            this.setDate = setDate;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getInvalidDate() {
            return invalidDate;
        }

        public void setInvalidDate(String invalidDate) {
            this.invalidDate = invalidDate;
        }
    }
}
