/*
 * Carries one inspection entry: two String ids, a check type, content, result, photos, situation,
 * date, inspector name, a list of HiddenDangers and a count. Only the eleven-argument constructor
 * fills it, and it leaves inspectUserName and count unset, so both stay null until assigned
 * directly.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class JobTicketInspectBean {

    public String zyId;
    public String id;
    /**
     * 作业类别
     */
    public String checkType;
    /**
     *  检查内容
     */
    private String inspectContent;
    /**
     *   是否合格
     */
    private String inspectContentResult;
    /**
     *  合格图片
     */
    private String inspectResultPhoto;
    /**
     * 检查情况
     */
    private String inspectSituation;
    /**
     * 检查结果
     */
    private String inspectResult;
    /**
     *   现况照
     */
    private String inspectContentPhoto;
    /**
     * Kept as a String, so no date format is checked when it is stored.
     */
    private String inspectDate;
    /**
     * 检查人员
     */
    public String inspectUserName;
    /**
     * 隐患信息
     */
    private List<HiddenDangers> hiddenDangers;
    /**
     * Integer rather than int, so it reads null instead of 0 until assigned.
     */
    public Integer count;

    /**
     * Stores id before zyId, while the fields declare zyId first; both are Strings, so swapping
     * the first two arguments compiles and silently mixes up the two ids.
     */
    public JobTicketInspectBean(String id, String zyId, String checkType, String inspectContent, String inspectContentResult, String inspectResultPhoto, String inspectSituation, String inspectResult, String inspectContentPhoto, String inspectDate, List<HiddenDangers> hiddenDangers) {
        this.id = id;
        this.zyId = zyId;
        this.checkType = checkType;
        this.inspectContent = inspectContent;
        this.inspectContentResult = inspectContentResult;
        this.inspectResultPhoto = inspectResultPhoto;
        this.inspectSituation = inspectSituation;
        this.inspectResult = inspectResult;
        this.inspectContentPhoto = inspectContentPhoto;
        this.inspectDate = inspectDate;
        this.hiddenDangers = hiddenDangers;
    }
}
