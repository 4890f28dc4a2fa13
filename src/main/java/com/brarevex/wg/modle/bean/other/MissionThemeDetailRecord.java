/*
 * Holds a code, a message and one ObjectBean. ObjectBean and its nested FamilyPersonnelsBean are
 * Serializable with a fixed serialVersionUID, while the outer record is not, so only the beans can
 * go through Java serialization. All fields are private and reached through plain getters and
 * setters that neither copy nor validate.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

public class MissionThemeDetailRecord {

    private int code;
    private String message;
    /**
     * The outer class is not Serializable, so writing a MissionThemeDetailRecord itself to an
     * ObjectOutputStream throws NotSerializableException; the bean held here can be written on its
     * own.
     */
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
     * Static nested, so serializing it does not pull in an enclosing MissionThemeDetailRecord.
     * Default serialization writes every non-static, non-transient field; the static
     * serializableId is not written.
     */
    public static class ObjectBean implements Serializable{
        /**
         * The stream id, handed to serialVersionUID, so a changed class still reads earlier streams.
         */
        public static final long serializableId = -1;
        /**
         * Deserialization compares this against the value recorded in the stream and throws
         * InvalidClassException on a mismatch, so changing it stops earlier streams from being
         * read. With the value fixed, an added field reads back as its default and a field removed
         * from the class is skipped, but changing a field's type, e.g. id from int to String,
         * still fails.
         */
        private static final long serialVersionUID = serializableId;

        /**
         * Time values are kept as plain Strings; nothing here parses or orders them.
         */
        private String createTime;
        private int enterpriseId;
        private String fileAddress;
        private String fileName;
        private int id;
        /**
         * An int here, where FamilyPersonnelsBean holds isDeleted as a String; copying between
         * them needs an explicit conversion.
         */
        private int isDeleted;
        private String missionContent;
        private String missionTheme;
        private String occasion;
        private String organName;
        private String siteVideo;
        private int state;
        private String updatedTime;
        /**
         * Serializing the bean needs the list object at runtime to be serializable, e.g. an
         * ArrayList; a list type that is not serializable makes writeObject throw
         * NotSerializableException. Its elements are FamilyPersonnelsBean, which are Serializable.
         */
        private List<FamilyPersonnelsBean> familyPersonnels;

        public String getCreateTime() {
            return createTime;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public String getFileAddress() {
            return fileAddress;
        }

        public String getFileName() {
            return fileName;
        }

        public int getId() {
            return id;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public String getMissionContent() {
            return missionContent;
        }

        public String getMissionTheme() {
            return missionTheme;
        }

        public String getOccasion() {
            return occasion;
        }

        public String getOrganName() {
            return organName;
        }

        public String getSiteVideo() {
            return siteVideo;
        }

        public int getState() {
            return state;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through it change this bean.
         */
        public List<FamilyPersonnelsBean> getFamilyPersonnels() {
            return familyPersonnels;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setFileAddress(String fileAddress) {
            this.fileAddress = fileAddress;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setMissionContent(String missionContent) {
            this.missionContent = missionContent;
        }

        public void setMissionTheme(String missionTheme) {
            this.missionTheme = missionTheme;
        }

        public void setOccasion(String occasion) {
            this.occasion = occasion;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public void setSiteVideo(String siteVideo) {
            this.siteVideo = siteVideo;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public void setFamilyPersonnels(List<FamilyPersonnelsBean> familyPersonnels) {
            this.familyPersonnels = familyPersonnels;
        }

        /**
         * Static nested and Serializable on its own, so rows can be serialized apart from their
         * parent; its serialVersionUID is checked separately from ObjectBean's even though both
         * are -1.
         */
        public static class FamilyPersonnelsBean implements Serializable{
            /**
             * The stream id, handed to serialVersionUID as above.
             */
            public static final long serializableId = -1;
            private static final long serialVersionUID = serializableId;

            private String createTime;
            private int eid;
            /**
             * Unlike the parent bean, enterpriseId and isDeleted here are Strings; changing either
             * to int would break reading streams that hold the String form.
             */
            private String enterpriseId;
            private int id;
            private String isDeleted;
            private String organName;
            private String updatedTime;
            private int userId;
            private String userName;
            private String userPhone;
            private String userSign;
            /**
             * A plain int with no range check; 0 when never set.
             */
            private int userType;

            public String getCreateTime() {
                return createTime;
            }

            public int getEid() {
                return eid;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public int getId() {
                return id;
            }

            public String getIsDeleted() {
                return isDeleted;
            }

            public String getOrganName() {
                return organName;
            }

            public String getUpdatedTime() {
                return updatedTime;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getUserSign() {
                return userSign;
            }

            public int getUserType() {
                return userType;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEid(int eid) {
                this.eid = eid;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDeleted(String isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public void setUpdatedTime(String updatedTime) {
                this.updatedTime = updatedTime;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

            public void setUserSign(String userSign) {
                this.userSign = userSign;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }
        }
    }
}
