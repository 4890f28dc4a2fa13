/*
 * Carries one inspection record as a Parcelable so it can be passed between Android components:
 * text results, photo and signature paths, identifiers, and a list of hidden dangers. Values come
 * in through one of two positional constructors or through the setters. writeToParcel flattens
 * every field in a fixed order, and the protected Parcel constructor, reached through CREATOR,
 * rebuilds them in that same order. The nested converter turns the hidden-danger list into a JSON
 * string with Gson and back, for storage as a single text column.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.config.gson.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UpLoadParamSeasonBean implements Parcelable {
    /**
     * Neither constructor assigns this public field, so it stays null unless setId is called or
     * the object is rebuilt from a parcel.
     */
    public String id;
    private String inspectContent;//巡查内容
    private String inspectContentResult;//巡查结果
    private String inspectResultPhoto;//巡查结果图片
    private String inspectSituation;//具体情况
    private String inspectResult;//巡查情况
    private String inspectContentPhoto;//巡查内容图片
    private String riskPointId;//风险点id
    private String inspectUserName;//巡查人的名字
    private String inspectUserId;//巡查人的标识
    private String enterpriseId;//企业Id
    private String inspectData;//时间
    private String riskPointName;//风险场景名称
    private String inspectType;//巡查类型
    private String escortPhoto;//护送一体机拍照
    private String inspectUserSign;//巡查人签名路径
    private String accompanyUsersSign;//随行人员签名路径
    private String inspectUserPhoto;//巡查人头像路径

    /**
     * Parcelled as a typed list, so every element has to be a HiddenDangers that can write itself
     * to a Parcel; a null list is allowed and survives a parcel round trip as null.
     */
    private List<HiddenDangers> hiddenDangers;


    /**
     * Arguments are positional, and from hiddenDangers onward their order (inspectData,
     * riskPointName, inspectType, escortPhoto, inspectUserSign, accompanyUsersSign,
     * inspectUserPhoto) differs from the field order. Since all of these but the list are Strings,
     * passing two of them in swapped order still compiles and silently stores each value in the
     * wrong field.
     */
    public UpLoadParamSeasonBean(String inspectContent, String inspectContentResult,
                           String inspectResultPhoto, String inspectSituation,
                           String inspectResult, String inspectContentPhoto,
                           String riskPointId, String inspectUserName,
                           String inspectUserId, String enterpriseId,
                           List<HiddenDangers> hiddenDangers,String inspectData,
                           String riskPointName, String inspectType,
                           String escortPhoto,String inspectUserSign,
                           String accompanyUsersSign,String inspectUserPhoto ) {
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
     * Same as the constructor above except that inspectUserPhoto is not taken and stays null, as
     * does id.
     */
    public UpLoadParamSeasonBean(String inspectContent, String inspectContentResult,
                           String inspectResultPhoto, String inspectSituation,
                           String inspectResult, String inspectContentPhoto,
                           String riskPointId, String inspectUserName,
                           String inspectUserId, String enterpriseId,
                           List<HiddenDangers> hiddenDangers,String inspectData,
                           String riskPointName, String inspectType,
                           String escortPhoto,String inspectUserSign,
                           String accompanyUsersSign) {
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


    public String getAccompanyUsersSign() {
        return accompanyUsersSign;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getEscortPhoto() {
        return escortPhoto;
    }

    public List<HiddenDangers> getHiddenDangers() {
        return hiddenDangers;
    }

    public String getId() {
        return id;
    }

    public String getInspectContent() {
        return inspectContent;
    }

    public String getInspectContentPhoto() {
        return inspectContentPhoto;
    }

    public String getInspectContentResult() {
        return inspectContentResult;
    }

    public String getInspectResult() {
        return inspectResult;
    }

    public String getInspectResultPhoto() {
        return inspectResultPhoto;
    }

    public String getInspectSituation() {
        return inspectSituation;
    }

    public String getInspectType() {
        return inspectType;
    }

    public String getInspectUserId() {
        return inspectUserId;
    }

    public String getInspectUserName() {
        return inspectUserName;
    }

    public String getInspectUserSign() {
        return inspectUserSign;
    }

    public String getRiskPointId() {
        return riskPointId;
    }

    public void setAccompanyUsersSign(String accompanyUsersSign) {
        this.accompanyUsersSign = accompanyUsersSign;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEscortPhoto(String escortPhoto) {
        this.escortPhoto = escortPhoto;
    }

    public void setHiddenDangers(List<HiddenDangers> hiddenDangers) {
        this.hiddenDangers = hiddenDangers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInspectContent(String inspectContent) {
        this.inspectContent = inspectContent;
    }

    public void setInspectContentPhoto(String inspectContentPhoto) {
        this.inspectContentPhoto = inspectContentPhoto;
    }

    public void setInspectContentResult(String inspectContentResult) {
        this.inspectContentResult = inspectContentResult;
    }

    public void setInspectResult(String inspectResult) {
        this.inspectResult = inspectResult;
    }

    public void setInspectResultPhoto(String inspectResultPhoto) {
        this.inspectResultPhoto = inspectResultPhoto;
    }

    public void setInspectSituation(String inspectSituation) {
        this.inspectSituation = inspectSituation;
    }

    public void setInspectType(String inspectType) {
        this.inspectType = inspectType;
    }

    public void setInspectUserId(String inspectUserId) {
        this.inspectUserId = inspectUserId;
    }

    public void setInspectUserName(String inspectUserName) {
        this.inspectUserName = inspectUserName;
    }

    public void setInspectUserSign(String inspectUserSign) {
        this.inspectUserSign = inspectUserSign;
    }

    public void setRiskPointId(String riskPointId) {
        this.riskPointId = riskPointId;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel format and must match the Parcel constructor read for
     * read. inspectData and riskPointName are written before the hidden-danger list, unlike their
     * declaration order, so a new field must go in at the same position on both sides. Null
     * strings are written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.inspectContent);
        dest.writeString(this.inspectContentResult);
        dest.writeString(this.inspectResultPhoto);
        dest.writeString(this.inspectSituation);
        dest.writeString(this.inspectResult);
        dest.writeString(this.inspectContentPhoto);
        dest.writeString(this.riskPointId);
        dest.writeString(this.inspectUserName);
        dest.writeString(this.inspectUserId);
        dest.writeString(this.enterpriseId);
        dest.writeString(this.inspectData);
        dest.writeString(this.riskPointName);
        dest.writeTypedList(this.hiddenDangers);
        dest.writeString(this.inspectType);
        dest.writeString(this.escortPhoto);
        dest.writeString(this.inspectUserSign);
        dest.writeString(this.accompanyUsersSign);
        dest.writeString(this.inspectUserPhoto);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; a read out of step shifts every
     * later value into the wrong field.
     */
    protected UpLoadParamSeasonBean(Parcel in) {

        this.id = in.readString();
        this.inspectContent = in.readString();
        this.inspectContentResult = in.readString();
        this.inspectResultPhoto = in.readString();
        this.inspectSituation = in.readString();
        this.inspectResult = in.readString();
        this.inspectContentPhoto = in.readString();
        this.riskPointId = in.readString();
        this.inspectUserName = in.readString();
        this.inspectUserId = in.readString();
        this.enterpriseId = in.readString();
        this.inspectData = in.readString();
        this.riskPointName = in.readString();
        // An empty list written as a typed list comes back here as an empty ArrayList, while a
        // null one comes back as null.
        this.hiddenDangers = in.createTypedArrayList(HiddenDangers.CREATOR);
        this.inspectType = in.readString();
        this.escortPhoto = in.readString();
        this.inspectUserSign = in.readString();
        this.accompanyUsersSign =in.readString();
        this.inspectUserPhoto =in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel: createFromParcel delegates to the
     * protected constructor, and newArray gives a typed array of the requested size with all slots
     * null.
     */
    public static final Creator<UpLoadParamSeasonBean> CREATOR = new Creator<UpLoadParamSeasonBean>() {
        @Override
        public UpLoadParamSeasonBean createFromParcel(Parcel source) {
            return new UpLoadParamSeasonBean(source);
        }

        @Override
        public UpLoadParamSeasonBean[] newArray(int size) {
            return new UpLoadParamSeasonBean[size];
        }
    };

    /**
     * Maps the hidden-danger list to one JSON text value and back, so the list can be stored in a
     * single string column.
     */
    public static class HiddenDangersConverter implements PropertyConverter<List<HiddenDangers>, String> {
        @Override
        public List<HiddenDangers> convertToEntityProperty(String databaseValue) {
            // TextUtils.isEmpty is true for both null and an empty string, so either yields a new
            // empty ArrayList. Otherwise Gson parses the JSON, and the anonymous TypeToken
            // subclass keeps the generic element type so entries are built as HiddenDangers rather
            // than generic maps.
            return !TextUtils.isEmpty(databaseValue) ? GsonUtil.getGson().fromJson(databaseValue, new TypeToken<List<HiddenDangers>>() {
            }.getType()) : new ArrayList<>();
        }
        @Override
        public String convertToDatabaseValue(List<HiddenDangers> entityProperty) {
            // A null list and an empty list both become the literal "[]". Read back through the
            // method above, that non-empty string is parsed by Gson into an empty list, so null ->
            // "[]" -> empty list: a null list never comes back as null.
            return entityProperty != null && entityProperty.size() > 0 ? GsonUtil.getGson().toJson(entityProperty) : "[]";
        }
    }
}
