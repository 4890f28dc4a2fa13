/*
 * Holds inspection texts, photos, a date and a HiddenDangers list, all set through one constructor
 * along with id, zyId and checkType.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class JobTicketInspectBean {

    /**
     * The constructor sets neither count nor inspectUserName, so both stay null until assigned.
     */
    public Integer count;

    public String inspectUserName;
    public String id;
    public String zyId;
    public String checkType;
    /**
     * These private fields have no getters or setters, so this class gives no way to read them
     * back after construction.
     */
    private String  inspectContent;
    private String  inspectContentResult;
    private String  inspectResultPhoto;
    private String  inspectSituation;
    private String  inspectResult;
    private String  inspectContentPhoto;
    private String  inspectDate;
    private List<HiddenDangers>  hiddenDangers;

    /**
     * Stores hiddenDangers by reference, not as a copy. checkType is a String here, unlike the int
     * checkType in JobTicketDetailBean.
     */
    public JobTicketInspectBean(String id,String zyId, String checkType, String inspectContent, String inspectContentResult, String inspectResultPhoto, String inspectSituation, String inspectResult, String inspectContentPhoto, String inspectDate, List<HiddenDangers> hiddenDangers) {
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
