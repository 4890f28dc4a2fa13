package com.brarevex.wg.modle.bean.other;

public class HospitalDisputeConsultBean {
    /**
     * Declared as Integer rather than int, so an unset id stays null instead of becoming 0.
     */
    public Integer id;
    public int disId;
    public String consultDate; // 协商时间
    public String consultAddr; // 协商地址
    public String patient; // 患者
    public String atta; // 附件
    public String attaPics;//相关图片
    public String content;//详情说明
    public String hospital;//医院
    public String patientRequest;//患者要求


    public String hospitalReply;//医院回应
    public int result; // 结果
    public int enterpriseId;
}
