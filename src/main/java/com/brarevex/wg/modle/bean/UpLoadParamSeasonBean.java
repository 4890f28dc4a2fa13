/*
 * Holds one seasonal hazard inspection for upload: result and situation texts, photo and signature
 * strings, the risk point, inspector and enterprise ids, and a list of HiddenDangers entries. It
 * is filled by one of two field constructors, or rebuilt from a Parcel when passed between Android
 * components. Parcel writing and reading go through the fields in one fixed order that both sides
 * must share. The nested converter lets greenDAO keep the hazard list as a single JSON text
 * column. Inside this class, inspectData, riskPointName and inspectUserPhoto are set only by
 * constructors and the Parcel constructor.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.config.gson.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 季节性隐患排查提交参数
 */

public class UpLoadParamSeasonBean implements Parcelable {
        private String inspectContent;
        private String inspectContentResult;
        private String inspectResultPhoto;
        private String inspectSituation;
        private String inspectResult;
        private String inspectContentPhoto;
        private String riskPointId;
        private String inspectUserName;
        private String inspectUserId;
        private String enterpriseId;
        private String inspectData;
        private String riskPointName;
        private String inspectType;
        private String escortPhoto;
        private String inspectUserSign;
        private String accompanyUsersSign;
        /**
         * Public, unlike the other fields, and set by neither field constructor, so it stays null
         * until setId, direct assignment or a Parcel fills it.
         */
        public String id;
        private String inspectUserPhoto;
        /**
         * Holds whatever list the constructor or setter was given, null included; writeToParcel
         * and the converter both accept null.
         */
        private List<HiddenDangers> hiddenDangers;
    
        /**
         * The parameter order differs from the field order: hiddenDangers comes right after
         * enterpriseId, then inspectData and riskPointName. Callers must follow this parameter
         * list, not the field list, or values land in the wrong fields.
         */
        public UpLoadParamSeasonBean(String inspectContent, String inspectContentResult, String inspectResultPhoto,
                String inspectSituation, String inspectResult, String inspectContentPhoto, String riskPointId,
                String inspectUserName, String inspectUserId, String enterpriseId, List<HiddenDangers> hiddenDangers,
                String inspectData, String riskPointName, String inspectType, String escortPhoto,
                String inspectUserSign, String accompanyUsersSign, String inspectUserPhoto){
            this.inspectContent = inspectContent;
            this.inspectContentResult = inspectContentResult;
            this.inspectResultPhoto = inspectResultPhoto;
            this.inspectSituation = inspectSituation;
            this.inspectResult = inspectResult;
            this.inspectContentPhoto = inspectContentPhoto;
            this.riskPointId = riskPointId;
            this.inspectUserName = inspectUserName;
            this.inspectUserId = inspectUserId;
            this.enterpriseId = enterpriseId;
            this.hiddenDangers = hiddenDangers;
            this.inspectType = inspectType;
            this.escortPhoto = escortPhoto;
            this.inspectUserSign = inspectUserSign;
            this.accompanyUsersSign = accompanyUsersSign;
            this.inspectData = inspectData;
            this.riskPointName = riskPointName;
            this.inspectUserPhoto = inspectUserPhoto;
        }
        /**
         * Same as the constructor above without the last argument, so inspectUserPhoto stays null
         * here.
         */
        public UpLoadParamSeasonBean(String inspectContent, String inspectContentResult, String inspectResultPhoto,
                                String inspectSituation, String inspectResult, String inspectContentPhoto, String riskPointId,
                                String inspectUserName, String inspectUserId, String enterpriseId, List<HiddenDangers> hiddenDangers,
                                String inspectData, String riskPointName, String inspectType, String escortPhoto,
                                String inspectUserSign, String accompanyUsersSign){
            this.inspectContent = inspectContent;
            this.inspectContentResult = inspectContentResult;
            this.inspectResultPhoto = inspectResultPhoto;
            this.inspectSituation = inspectSituation;
            this.inspectResult = inspectResult;
            this.inspectContentPhoto = inspectContentPhoto;
            this.riskPointId = riskPointId;
            this.inspectUserName = inspectUserName;
            this.inspectUserId = inspectUserId;
            this.enterpriseId = enterpriseId;
            this.hiddenDangers = hiddenDangers;
            this.inspectType = inspectType;
            this.escortPhoto = escortPhoto;
            this.inspectUserSign = inspectUserSign;
            this.accompanyUsersSign = accompanyUsersSign;
            this.inspectData = inspectData;
            this.riskPointName = riskPointName;
        }
    /**
     * Reads fields in exactly the order writeToParcel wrote them, because Parcel values carry no
     * names. Reordering or adding a field on one side only shifts every later value into the wrong
     * field; for example, id is written and read first, so inspectContent is the second string.
     */
    protected UpLoadParamSeasonBean(Parcel in) {
        id = in.readString();
        inspectContent = in.readString();
        inspectContentResult = in.readString();
        inspectResultPhoto = in.readString();
        inspectSituation = in.readString();
        inspectResult = in.readString();
        inspectContentPhoto = in.readString();
        riskPointId = in.readString();
        inspectUserName = in.readString();
        inspectUserId = in.readString();
        enterpriseId = in.readString();
        inspectData = in.readString();
        riskPointName = in.readString();
        // Sits between riskPointName and inspectType to mirror writeTypedList in writeToParcel. A
        // null list written there reads back as null, and an empty list reads back as an empty
        // ArrayList.
        hiddenDangers = in.createTypedArrayList(HiddenDangers.CREATOR);
        inspectType = in.readString();
        escortPhoto = in.readString();
        inspectUserSign = in.readString();
        accompanyUsersSign = in.readString();
        inspectUserPhoto = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, for example from Intent extras.
     * newArray only allocates an array of nulls.
     */
    public static final Creator<UpLoadParamSeasonBean> CREATOR = new Creator<UpLoadParamSeasonBean>() {
        @Override
        public UpLoadParamSeasonBean createFromParcel(Parcel in) {
            return new UpLoadParamSeasonBean(in);
        }

        @Override
        public UpLoadParamSeasonBean[] newArray(int size) {
            return new UpLoadParamSeasonBean[size];
        }
    };

    /**
     * The two empty cases meet in one stored value. A null or empty list is stored as "[]", and a
     * null or empty column is read back as a new empty list, so a null list saved through this
     * converter comes back empty rather than null.
     */
    public static class HiddenDangersConverter implements PropertyConverter<List<HiddenDangers>, String> {
        @Override
        public List<HiddenDangers> convertToEntityProperty(String databaseValue) {
            if (!TextUtils.isEmpty(databaseValue)) {
                // The TypeToken keeps the element type at runtime. With a raw List class Gson
                // would build generic maps instead of HiddenDangers objects.
                List<HiddenDangers> myType = GsonUtil.getGson().fromJson(databaseValue, new TypeToken<List<HiddenDangers>>() {}.getType());
                return myType;
            } else {
                return new ArrayList<>();
            }
        }
    
        @Override
        public String convertToDatabaseValue(List<HiddenDangers> entityProperty) {
            // The null check comes before size(), so a null list takes the "[]" branch instead of
            // throwing.
            if (entityProperty != null && entityProperty.size() > 0) {
                return GsonUtil.getGson().toJson(entityProperty);
            } else {
                return "[]";
            }
        }
    }
    
        public String getId() {
            return this.id;
        }
    
        public void setId(String id) {
            this.id = id;
        }
    
    
        public String getInspectContent() {
            return this.inspectContent;
        }
    
        public void setInspectContent(String inspectContent) {
            this.inspectContent = inspectContent;
        }
    
        public String getInspectContentResult() {
            return this.inspectContentResult;
        }
    
        public void setInspectContentResult(String inspectContentResult) {
            this.inspectContentResult = inspectContentResult;
        }
    
        public String getInspectResultPhoto() {
            return this.inspectResultPhoto;
        }
    
        public void setInspectResultPhoto(String inspectResultPhoto) {
            this.inspectResultPhoto = inspectResultPhoto;
        }
    
        public String getInspectSituation() {
            return this.inspectSituation;
        }
    
        public void setInspectSituation(String inspectSituation) {
            this.inspectSituation = inspectSituation;
        }
    
        public String getInspectResult() {
            return this.inspectResult;
        }
    
        public void setInspectResult(String inspectResult) {
            this.inspectResult = inspectResult;
        }
    
        public String getInspectContentPhoto() {
            return this.inspectContentPhoto;
        }
    
        public void setInspectContentPhoto(String inspectContentPhoto) {
            this.inspectContentPhoto = inspectContentPhoto;
        }
    
        public String getRiskPointId() {
            return this.riskPointId;
        }
    
        public void setRiskPointId(String riskPointId) {
            this.riskPointId = riskPointId;
        }
    
        public String getInspectUserName() {
            return this.inspectUserName;
        }
    
        public void setInspectUserName(String inspectUserName) {
            this.inspectUserName = inspectUserName;
        }
    
        public String getInspectUserId() {
            return this.inspectUserId;
        }
    
        public void setInspectUserId(String inspectUserId) {
            this.inspectUserId = inspectUserId;
        }
    
        public String getEnterpriseId() {
            return this.enterpriseId;
        }
    
        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }
    
        /**
         * Returns the stored list itself, not a copy, so edits through it change this bean.
         */
        public List<HiddenDangers> getHiddenDangers() {
            return this.hiddenDangers;
        }
    
        public void setHiddenDangers(List<HiddenDangers> hiddenDangers) {
            this.hiddenDangers = hiddenDangers;
        }
    
        public String getInspectType() {
            return this.inspectType;
        }
    
        public void setInspectType(String inspectType) {
            this.inspectType = inspectType;
        }
    
        public String getEscortPhoto() {
            return this.escortPhoto;
        }
    
        public void setEscortPhoto(String escortPhoto) {
            this.escortPhoto = escortPhoto;
        }
    
        public String getInspectUserSign() {
            return this.inspectUserSign;
        }
    
        public void setInspectUserSign(String inspectUserSign) {
            this.inspectUserSign = inspectUserSign;
        }
    
        public String getAccompanyUsersSign() {
            return this.accompanyUsersSign;
        }
    
        public void setAccompanyUsersSign(String accompanyUsersSign) {
            this.accompanyUsersSign = accompanyUsersSign;
        }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id first and then the other fields, in the order the Parcel constructor reads them
     * back; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(inspectContent);
        dest.writeString(inspectContentResult);
        dest.writeString(inspectResultPhoto);
        dest.writeString(inspectSituation);
        dest.writeString(inspectResult);
        dest.writeString(inspectContentPhoto);
        dest.writeString(riskPointId);
        dest.writeString(inspectUserName);
        dest.writeString(inspectUserId);
        dest.writeString(enterpriseId);
        dest.writeString(inspectData);
        dest.writeString(riskPointName);
        // Each HiddenDangers element writes itself as a Parcelable. This call must keep its place
        // so it matches createTypedArrayList on the reading side.
        dest.writeTypedList(hiddenDangers);
        dest.writeString(inspectType);
        dest.writeString(escortPhoto);
        dest.writeString(inspectUserSign);
        dest.writeString(accompanyUsersSign);
        dest.writeString(inspectUserPhoto);
    }
}
