/*
 * Holds a code, a message and a list of XjMissionsRecord.XjListBean entries, reusing that class
 * instead of declaring its own row type. The sample in the comment shows the shape of each entry.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class XjBoardListRecord {

    /**
     * code : 1
     * object : [{"endTime":1587787200000,"id":7083,"inspectDate":1585483375000,"inspectUserName":"张三","riskPointId":3,"riskPointName":"10kV配电间","riskPointPicRiskLevel":"3","riskPointPicRiskName":"重大风险","startTime":1585141800000,"taskCycle":"地图巡检","taskType":1,"taskTypeName":"地图上的巡检任务"},{"endTime":1587787200000,"id":7082,"inspectDate":1585483297000,"inspectUserName":"张三","riskPointId":3,"riskPointName":"10kV配电间","riskPointPicRiskLevel":"3","riskPointPicRiskName":"重大风险","startTime":1585141800000,"taskCycle":"地图巡检","taskType":1,"taskTypeName":"地图上的巡检任务"},{"endTime":1587787200000,"id":7081,"inspectDate":1585483031000,"inspectUserName":"张三","riskPointId":3,"riskPointName":"10kV配电间","riskPointPicRiskLevel":"3","riskPointPicRiskName":"重大风险","startTime":1585141800000,"taskCycle":"地图巡检","taskType":1,"taskTypeName":"地图上的巡检任务"},{"endTime":1587960000000,"id":7148,"inspectDate":1585618768000,"inspectUserName":"张三","riskPointId":32,"riskPointName":"仓库A1","startTime":1585314600000,"taskCycle":"每次","taskType":1,"taskTypeName":"地图上的巡检任务"}]
     * message : success
     */

    public int code;
    public String message;

    /**
     * The element type is XjListBean, which is Parcelable, so each row can be written to a Parcel.
     * The outer record itself is not Parcelable.
     */
    public List<XjMissionsRecord.XjListBean> object;
}
