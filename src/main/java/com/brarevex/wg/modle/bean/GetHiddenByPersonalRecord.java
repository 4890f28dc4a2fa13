/*
 * Stores a response holding a list of NotZgRiskDetailRecord.ObjectBean items so greenDAO can save
 * it. The nested converter turns that list into a JSON string column and back. getId and get_id
 * both read the same _id field.
 */
package com.brarevex.wg.modle.bean;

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
	public GetHiddenByPersonalRecord() {
	}
	public Long getId() {
		return _id;
	}
	public void setId(Long id) {
		this._id = id;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public List<NotZgRiskDetailRecord.ObjectBean> getObject() {
		return object;
	}
	public void setObject(List<NotZgRiskDetailRecord.ObjectBean> object) {
		this.object = object;
	}
	public Long get_id() {
		return this._id;
	}
	public void set_id(Long _id) {
		this._id = _id;
	}

	/**
	 * An empty or null column value becomes a new empty list, and a null or empty list is stored
	 * as "[]". Reading "[]" back parses to an empty list, so an empty list survives a round trip
	 * unchanged.
	 */
	public static class GetHiddenByPersonalRecordConverter implements PropertyConverter<List<NotZgRiskDetailRecord.ObjectBean>, String> {
		@Override
		public List<NotZgRiskDetailRecord.ObjectBean> convertToEntityProperty(String s) {
			if (!TextUtils.isEmpty(s)){
				// The anonymous TypeToken subclass keeps the generic element type that erasure
				// would lose, so Gson builds NotZgRiskDetailRecord.ObjectBean items rather than
				// plain maps.
				return GsonUtil.getGson().fromJson(s, new TypeToken<List<NotZgRiskDetailRecord.ObjectBean>>() {
				}.getType()); // 数据库值转entity属性
			}
			return new ArrayList<>();
		}

		@Override
		public String convertToDatabaseValue(List<NotZgRiskDetailRecord.ObjectBean> images) {
			// entity属性转为数据库值
			if (images != null && images.size() > 0){
				return GsonUtil.getGson().toJson(images);
			} else {
				return "[]";
			}
		}
	}
}
