package com.brarevex.wg.modle.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.config.gson.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity
public class TaskByPersonalRecord{
    @Id
    public Long _id;
    public int code;
    public String message;
    @Convert(converter = TaskByPersonalRecord.XjListBeanConverter.class, columnType = String.class)
    public List<XjMissionsRecord.XjListBean> object;
    @Generated(hash = 688094598)
    public TaskByPersonalRecord(Long _id, int code, String message,
            List<XjMissionsRecord.XjListBean> object) {
        this._id = _id;
        this.code = code;
        this.message = message;
        this.object = object;
    }
    @Generated(hash = 2107499558)
    public TaskByPersonalRecord() {
    }
    public Long getId() {
        return this._id;
    }
    public void setId(Long id) {
        this._id = id;
    }
    public int getCode() {
        return this.code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public String getMessage() {
        return this.message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public List<XjMissionsRecord.XjListBean> getObject() {
        return this.object;
    }
    public void setObject(List<XjMissionsRecord.XjListBean> object) {
        this.object = object;
    }
    public Long get_id() {
        return this._id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }

    public static class XjListBeanConverter implements PropertyConverter<List<XjMissionsRecord.XjListBean>, String> {

        @Override
        public List<XjMissionsRecord.XjListBean> convertToEntityProperty(String databaseValue) {
            return TextUtils.isEmpty(databaseValue) ? new ArrayList<>() :
                    GsonUtil.getGson().fromJson(databaseValue, new TypeToken<List<XjMissionsRecord.XjListBean>>() {
                    }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<XjMissionsRecord.XjListBean> entityProperty) {
            return entityProperty != null && entityProperty.size() > 0 ? GsonUtil.getGson().toJson(entityProperty) : "[]";
        }
    }
}
