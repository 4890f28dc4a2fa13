/*
 * Holds a reply with code, message and an ObjectBean that groups three nested records.
 * RecordContinueBean holds counts and a property loss, WarnChangeBean holds a warnGrade and
 * description, and RespChangeBean holds a respGrade, photo and description. Every field has a
 * matching getter and setter that return and store the value as-is, with no copying or validation.
 * ObjectBean carries rcdId while each nested record carries its own recdId; nothing here ties them
 * together, so keeping them consistent is up to callers.
 */
package com.brarevex.wg.modle.bean.other;

/**
 * 加载选项数据
 */
public class LoadOptionDataBean {

    /**
     * Public and also reachable through getObject and setObject, so direct writes and setter
     * writes change the same field.
     */
    public ObjectBean object;
    public String message;
    public int code;

    /**
     * Returns the stored reference, which is null until set.
     */
    public ObjectBean getObject() {
        return object;
    }

    /**
     * Stores the reference without copying, so later changes to the passed object show through
     * getObject.
     */
    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns 0 when code was never set, which cannot be told apart from a real 0.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Fields are private and reachable only through the accessors below; any of the three nested
     * records may be null while rcdId still reads 0.
     */
    public static class ObjectBean {

        private RecordContinueBean recordContinue;

        private WarnChangeBean warnChange;
        /**
         * An int, so an absent value reads as 0.
         */
        private int rcdId;

        private RespChangeBean respChange;

        /**
         * Returns null when no RecordContinueBean was set, so callers need a null check before
         * reading counts.
         */
        public RecordContinueBean getRecordContinue() {
            return recordContinue;
        }

        public void setRecordContinue(RecordContinueBean recordContinue) {
            this.recordContinue = recordContinue;
        }

        public WarnChangeBean getWarnChange() {
            return warnChange;
        }

        public void setWarnChange(WarnChangeBean warnChange) {
            this.warnChange = warnChange;
        }

        public int getRcdId() {
            return rcdId;
        }

        public void setRcdId(int rcdId) {
            this.rcdId = rcdId;
        }

        public RespChangeBean getRespChange() {
            return respChange;
        }

        public void setRespChange(RespChangeBean respChange) {
            this.respChange = respChange;
        }

        /**
         * The counts death, minor, missing, serious, move and poisoning, plus propertyLoss, are
         * ints with no range check, so negative or oversized values are stored unchanged.
         */
        public static class RecordContinueBean {
            private int death;
            private int minor;
            private int missing;
            private int serious;
            //主键ID
            private int id;
            private int enterId;
            private int move;
            private int poisoning;
            private int propertyLoss;
            private int userId;
            /**
             * resource and createTime are free Strings; no format is enforced.
             */
            private String resource;
            /**
             * Separate from ObjectBean's rcdId; setting one does not update the other.
             */
            private int recdId;
            private String createTime;

            /**
             * Each getter in this record returns its field directly and each setter overwrites it,
             * so the last value set wins.
             */
            public int getDeath() {
                return death;
            }

            public void setDeath(int death) {
                this.death = death;
            }

            public int getMinor() {
                return minor;
            }

            public void setMinor(int minor) {
                this.minor = minor;
            }

            public int getMissing() {
                return missing;
            }

            public void setMissing(int missing) {
                this.missing = missing;
            }

            public int getSerious() {
                return serious;
            }

            public void setSerious(int serious) {
                this.serious = serious;
            }

            /**
             * Returns this record's own id, which is a different field from recdId and from the
             * ids in the other nested records.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
            public int getEnterId() {
                return enterId;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public int getMove() {
                return move;
            }

            public void setMove(int move) {
                this.move = move;
            }

            public int getPoisoning() {
                return poisoning;
            }

            public void setPoisoning(int poisoning) {
                this.poisoning = poisoning;
            }

            public int getPropertyLoss() {
                return propertyLoss;
            }

            public void setPropertyLoss(int propertyLoss) {
                this.propertyLoss = propertyLoss;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getResource() {
                return resource;
            }

            public void setResource(String resource) {
                this.resource = resource;
            }

            public int getRecdId() {
                return recdId;
            }

            public void setRecdId(int recdId) {
                this.recdId = recdId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Holds recdId, an int warnGrade, a descs text and its own id, enterId and userId;
         * warnGrade has no range check.
         */
        public static class WarnChangeBean {
            private int recdId;
            private int warnGrade;
            private String descs;
            private int id;
            private int enterId;
            private int userId;

            public int getRecdId() {
                return recdId;
            }

            public void setRecdId(int recdId) {
                this.recdId = recdId;
            }

            /**
             * Returns 0 when no grade was set, the same as an explicit grade of 0.
             */
            public int getWarnGrade() {
                return warnGrade;
            }

            public void setWarnGrade(int warnGrade) {
                this.warnGrade = warnGrade;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getEnterId() {
                return enterId;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }

        /**
         * Shaped like WarnChangeBean, but with respGrade in place of warnGrade and an extra
         * disaPhoto String and userName; id, enterId and userId repeat here, so each nested record
         * keeps its own copy.
         */
        public static class RespChangeBean {
            private int recdId;
            private int respGrade;
            private String disaPhoto;
            private String descs;
            private int id;
            private int enterId;
            private String userName;
            private int userId;

            public int getRecdId() {
                return recdId;
            }

            public void setRecdId(int recdId) {
                this.recdId = recdId;
            }

            /**
             * Returns 0 when no grade was set, the same as an explicit grade of 0.
             */
            public int getRespGrade() {
                return respGrade;
            }

            public void setRespGrade(int respGrade) {
                this.respGrade = respGrade;
            }

            /**
             * Returns the String as stored; this class does not load or check what it refers to.
             */
            public String getDisaPhoto() {
                return disaPhoto;
            }

            public void setDisaPhoto(String disaPhoto) {
                this.disaPhoto = disaPhoto;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getEnterId() {
                return enterId;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
