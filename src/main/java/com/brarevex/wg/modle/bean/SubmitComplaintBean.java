/*
 * Carries a complaint's area code and text as two public strings.
 */
package com.brarevex.wg.modle.bean;

public class SubmitComplaintBean {
   public String areaCode;//区域
   public String content;//	投诉内容
}
