/*
 * Holds one hidden-danger record as a mutable bean of string fields, each with a getter and a
 * setter, and can be written with Java serialization. CheckDetailRecord.ObjectBean uses it as the
 * element type of its hiddenList, so inspection details carry their dangers in this shape. No
 * setter validates or converts its argument, and every field except enterNo starts as null.
 */
package com.brarevex.wg.modle.bean.safe;

import java.io.Serializable;

/**
 * Implements Serializable without an explicit serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or renaming fields changes that value and breaks reading copies
 * serialized before the change.
 */
public class AddDangerBean implements Serializable{

	/**
	 * 新增危险点的类型   
	 */
	private String classify;
	/**
	 * 抄送
	 */
	private String copyFor;
	/**
	 * Kept as a raw string; nothing here parses or formats it.
	 */
	private String currentime;
	/**
	 * 隐患描述
	 */
	private String dangerDesc;
	/**
	 * 风险等级
	 */
	private String dangerLevel;
	/**
	 * 隐患名称的类型
	 */
	private String dangerName;
	/**
	 * 隐患编号
	 */
	private String dangerNo;
	/**
	 * 现场照片
	 */
	private String dangerPhoto;
	/**
	 * 隐患位置
	 */
	private String dangerPosition;
	/**
	 * 新增隐患的记录填写人
	 */
	private String discoverUserName;
	/**
	 * 企业编号  
	 */
	private String enterNo="0";
	/**
	 * 隐患状态
	 */
	private String hiddenState;
	/**
	 * 整改期限
	 */
	private String rectifyTerm;
	/**
	 * 整改责任人
	 */
	private String rectifyUserName;
	/**
	 * Separate from dangerLevel; the two are stored and returned independently.
	 */
	private String riskLevel;
	/**
	 * 隐患名称的子类型
	 */
	private String subClassify;




	/**
	 * Getters return the stored reference directly, so an unset field reads as null.
	 */
	public String getClassify() {
		return classify;
	}

	public String getCopyFor() {
		return copyFor;
	}

	public String getCurrentime() {
		return currentime;
	}

	public String getDangerDesc() {
		return dangerDesc;
	}

	public String getDangerLevel() {
		return dangerLevel;
	}

	public String getDangerName() {
		return dangerName;
	}

	public String getDangerNo() {
		return dangerNo;
	}

	public String getDangerPhoto() {
		return dangerPhoto;
	}

	public String getDangerPosition() {
		return dangerPosition;
	}

	public String getDiscoverUserName() {
		return discoverUserName;
	}

	public String getEnterNo() {
		return enterNo;
	}

	public String getHiddenState() {
		return hiddenState;
	}

	public String getRectifyTerm() {
		return rectifyTerm;
	}

	public String getRectifyUserName() {
		return rectifyUserName;
	}

	public String getRiskLevel() {
		return riskLevel;
	}

	public String getSubClassify() {
		return subClassify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public void setCopyFor(String copyFor) {
		this.copyFor = copyFor;
	}

	public void setCurrentime(String currentime) {
		this.currentime = currentime;
	}

	public void setDangerDesc(String dangerDesc) {
		this.dangerDesc = dangerDesc;
	}

	public void setDangerLevel(String dangerLevel) {
		this.dangerLevel = dangerLevel;
	}

	public void setDangerName(String dangerName) {
		this.dangerName = dangerName;
	}

	public void setDangerNo(String dangerNo) {
		this.dangerNo = dangerNo;
	}

	public void setDangerPhoto(String dangerPhoto) {
		this.dangerPhoto = dangerPhoto;
	}

	public void setDangerPosition(String dangerPosition) {
		this.dangerPosition = dangerPosition;
	}

	public void setDiscoverUserName(String discoverUserName) {
		this.discoverUserName = discoverUserName;
	}

	/**
	 * Replaces the default of "0". Passing null makes getEnterNo return null; it does not fall
	 * back to "0".
	 */
	public void setEnterNo(String enterNo) {
		this.enterNo = enterNo;
	}

	public void setHiddenState(String hiddenState) {
		this.hiddenState = hiddenState;
	}

	public void setRectifyTerm(String rectifyTerm) {
		this.rectifyTerm = rectifyTerm;
	}

	public void setRectifyUserName(String rectifyUserName) {
		this.rectifyUserName = rectifyUserName;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public void setSubClassify(String subClassify) {
		this.subClassify = subClassify;
	}
}
