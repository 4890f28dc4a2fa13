/*
 * Holds a response whose payload is a list of lists of TasksRecord.RiskContentBean, with a Long
 * _id. A nested greenDAO PropertyConverter keeps the whole nested structure in one JSON string
 * column, written and read through the Gson from GsonUtil.
 */
package com.brarevex.wg.modle.bean.other;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.config.gson.GsonUtil;

import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GetRiskOfflineRecord {
    public Long _id;
    public int code;
    public String message;
    /**
     * Both levels go through the converter together as a JSON array of arrays, e.g. two groups of
     * two and one entries become [[a,b],[c]].
     */
    public ArrayList<ArrayList<TasksRecord.RiskContentBean>> object;

    public GetRiskOfflineRecord(Long _id, int code, String message,
                                ArrayList<ArrayList<TasksRecord.RiskContentBean>> object) {
        this._id = _id;
        this.code = code;
        this.message = message;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    /**
     * getId and get_id, like setId and set_id, are two names for the same _id field.
     */
    public Long getId() {
        return _id;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ArrayList<TasksRecord.RiskContentBean>> getObject() {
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

    public void setObject(ArrayList<ArrayList<TasksRecord.RiskContentBean>> object) {
        this.object = object;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public GetRiskOfflineRecord() {
    }

    public static class GetRiskOfflineRecordConverter implements PropertyConverter<ArrayList<ArrayList<TasksRecord.RiskContentBean>>, String> {

        @Override
        public String convertToDatabaseValue(ArrayList<ArrayList<TasksRecord.RiskContentBean>> objectBeans) {
            // Null or an empty outer list is stored as "[]"; an outer list holding one empty inner
            // list is not empty, so it is stored as [[]].
            if (objectBeans != null && objectBeans.size() > 0) {
                return GsonUtil.getGson().toJson(objectBeans);
            } else {
                return "[]";
            }
        }

        @Override
        public ArrayList<ArrayList<TasksRecord.RiskContentBean>> convertToEntityProperty(String s) {
            // The TypeToken of the full nested ArrayList type lets Gson rebuild both levels with
            // RiskContentBean elements; a null or empty column returns a new empty outer list.
            if (!TextUtils.isEmpty(s)) {
                return GsonUtil.getGson().fromJson(s, new TypeToken<ArrayList<ArrayList<TasksRecord.RiskContentBean>>>() {
                }.getType());
            } else {
                return new ArrayList<>();
            }
        }
    }
}
