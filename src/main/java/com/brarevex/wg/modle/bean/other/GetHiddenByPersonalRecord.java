/*
 * Holds a response whose payload is a list of NotZgRiskDetailRecord.ObjectBean entries, together
 * with a Long _id. A nested greenDAO PropertyConverter stores that list as one JSON string column.
 * It writes with the Gson from GsonUtil and reads back with a TypeToken, so the element type
 * survives generic erasure.
 */
package com.brarevex.wg.modle.bean.other;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.config.gson.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GetHiddenByPersonalRecord {
    public Long _id;

    public int code;

    public String message;

    public List<NotZgRiskDetailRecord.ObjectBean> object;

    public GetHiddenByPersonalRecord(Long _id, int code, String message,
                                     List<NotZgRiskDetailRecord.ObjectBean> object) {
        this._id = _id;
        this.code = code;
        this.message = message;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    /**
     * getId and get_id both return _id, and setId and set_id both write it, so either pair reaches
     * the same field.
     */
    public Long getId() {
        return _id;
    }

    public String getMessage() {
        return message;
    }

    public List<NotZgRiskDetailRecord.ObjectBean> getObject() {
        return object;
    }

    public Long get_id() {
        return _id;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setId(Long _id) {
        this._id = _id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<NotZgRiskDetailRecord.ObjectBean> object) {
        this.object = object;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public GetHiddenByPersonalRecord() {
    }


    public static class GetHiddenByPersonalRecordConverter implements PropertyConverter<List<NotZgRiskDetailRecord.ObjectBean>, String> {

        @Override
        public String convertToDatabaseValue(List<NotZgRiskDetailRecord.ObjectBean> objectBeans) {
            // Null and empty lists are both stored as "[]", so a later read gives an empty list,
            // not null.
            if (objectBeans != null && objectBeans.size() > 0) {
                return GsonUtil.getGson().toJson(objectBeans);
            } else {
                return "[]";
            }
        }

        @Override
        public List<NotZgRiskDetailRecord.ObjectBean> convertToEntityProperty(String s) {
            // A null or empty column gives a new empty ArrayList; otherwise the anonymous
            // TypeToken subclass keeps the generic element type, so Gson builds ObjectBean entries
            // rather than maps.
            if (!TextUtils.isEmpty(s)) {
                return GsonUtil.getGson().fromJson(s, new TypeToken<List<NotZgRiskDetailRecord.ObjectBean>>() {
                }.getType());
            } else {
                return new ArrayList<>();
            }
        }
    }

}
