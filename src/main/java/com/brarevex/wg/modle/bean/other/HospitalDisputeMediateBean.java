/*
 * Public-field holder for one mediation step: id, disId, mediateType, result and enterpriseId are
 * ints and the rest are strings; nothing here limits which ints mediateType or result may hold.
 */
package com.brarevex.wg.modle.bean.other;

public class HospitalDisputeMediateBean {
    public int id;
    public int disId;
    public String mediateDate;
    public String mediateOrgan;
    public String mediateOrganRepres;//调解机构代表
    public int mediateType;//调解形式
    public String attaPics;//现场
    public String atta;//附件
    public String patient;//患者
    public String patientRequest;//患者要求
    public String hospital;//医院
    public String hospitalReply;//医院回应
    public int result;//结果
    public String content;//说明
    public int enterpriseId;

}
