/*
 * Holds a code, a message and a list of XjMissionsRecord.XjListBean, with a Long _id. It also
 * supplies a greenDAO PropertyConverter that stores that list as one JSON string. The converter
 * writes through GsonUtil.getGson() and reads back with a TypeToken so Gson knows the element
 * type. Two pairs of accessors, getId/setId and get_id/set_id, read and write the same _id field.
 */
package com.brarevex.wg.modle.bean.other;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.config.gson.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TaskByPersonalRecord {


    public Long _id;
    public int code;
    public String message;

    public List<XjMissionsRecord.XjListBean> object;

    public static class XjListBeanConverter implements PropertyConverter<List<XjMissionsRecord.XjListBean>, String> {

        @Override
        public List<XjMissionsRecord.XjListBean> convertToEntityProperty(String databaseValue) {
            // An empty or null column value is read as a new empty ArrayList rather than null.
            if (!TextUtils.isEmpty(databaseValue)) {
                // The anonymous TypeToken subclass keeps the generic element type, which
                // List.class would lose, so elements come back as XjListBean instead of generic
                // maps.
                return GsonUtil.getGson().fromJson(databaseValue, new TypeToken<List<XjMissionsRecord.XjListBean>>() {
                }.getType());
            } else {
                return new ArrayList<>();
            }
        }

        @Override
        public String convertToDatabaseValue(List<XjMissionsRecord.XjListBean> entityProperty) {
            // Null and empty lists both become "[]", so after storing, a null list cannot be told
            // apart from an empty one.
            if (null != entityProperty && entityProperty.size() > 0) {
                return GsonUtil.getGson().toJson(entityProperty);
            } else {
                return "[]";
            }
        }
    }

    public int getCode() {
        return code;
    }

    public Long getId() {
        return this._id;
    }

    public String getMessage() {
        return message;
    }

    public List<XjMissionsRecord.XjListBean> getObject() {
        return object;
    }
    public Long get_id() {
        return this._id;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public void setId(Long id) {
        this._id = id;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setObject(List<XjMissionsRecord.XjListBean> object) {
        this.object = object;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    public TaskByPersonalRecord(Long id, int code, String message,
                                List<XjMissionsRecord.XjListBean> object) {
        this._id = id;
        this.code = code;
        this.message = message;
        this.object = object;
    }
    public TaskByPersonalRecord() {
    }

}
