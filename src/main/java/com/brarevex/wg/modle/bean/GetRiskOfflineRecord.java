/*
 * Wraps a code, a message and a list of lists of TasksRecord.RiskContentBean so greenDAO can
 * persist it. The nested converter stores the whole nested list as one JSON string. The getter
 * pairs getId/get_id and setId/set_id reach the same _id.
 */
package com.brarevex.wg.modle.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.config.gson.GsonUtil;

import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 风险点 数据库 缓存
 */
public class GetRiskOfflineRecord {
	public Long _id;
	public int code;
	public String message;
	/**
	 * Each inner list holds RiskContentBean items, and the stored JSON mirrors this nesting as an
	 * array of arrays.
	 */
	public java.util.ArrayList<java.util.ArrayList<TasksRecord.RiskContentBean>> object;

	public GetRiskOfflineRecord(Long _id, int code, String message,
			ArrayList<ArrayList<TasksRecord.RiskContentBean>> object) {
		this._id = _id;
		this.code = code;
		this.message = message;
		this.object = object;
	}
	public GetRiskOfflineRecord() {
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
	public ArrayList<ArrayList<TasksRecord.RiskContentBean>> getObject() {
		return object;
	}
	public void setObject(ArrayList<ArrayList<TasksRecord.RiskContentBean>> object) {
		this.object = object;
	}
	public Long get_id() {
		return this._id;
	}
	public void set_id(Long _id) {
		this._id = _id;
	}

	/**
	 * A null or empty string reads back as a new empty outer list, and a null or empty outer list
	 * is written as "[]". An outer list holding only empty inner lists is not empty, so it is
	 * written as JSON such as "[[]]".
	 */
	public static class GetRiskOfflineRecordConverter implements PropertyConverter<ArrayList<ArrayList<TasksRecord.RiskContentBean>>, String> {
		@Override
		public ArrayList<ArrayList<TasksRecord.RiskContentBean>> convertToEntityProperty(String s) {
			if (!TextUtils.isEmpty(s)){
				return GsonUtil.getGson().fromJson(s, new TypeToken<ArrayList<ArrayList<TasksRecord.RiskContentBean>>>() {
				}.getType()); // 数据库值转entity属性
			}
			return new ArrayList<>();
		}

		@Override
		public String convertToDatabaseValue(ArrayList<ArrayList<TasksRecord.RiskContentBean>> images) {
			// entity属性转为数据库值
			if (images != null && images.size() > 0){
				return GsonUtil.getGson().toJson(images);
			} else {
				return "[]";
			}
		}
	}
}
