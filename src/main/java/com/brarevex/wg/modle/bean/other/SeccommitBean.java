package com.brarevex.wg.modle.bean.other;

/**
 * 提交
 */

public class SeccommitBean {
    /**
     * riskLevel : 风险等级(三见、二级、一级、特别重大)
     * confinedSpaceOperation : 有限空间操作(1是、0否)
     * heightOperation : 高处作业(1是、0否)
     * interruptRoadOperation : 断路作业(1是、0否)
     * secondLevelFireOperation : 二级动火
     * firstLevelFireOperation : 一级动火
     * specialLevelFireOperation : 特级动火
     * runNumber : 生产装置运行数量
     * stopNumber : 生产装置停产数量
     * enterpriseId : 140
     * includingHazardProcess : 危化品工艺
     * hasMajorhiddendanger : 重大隐患
     * isWeatherwarning : 气象预警
     * isInparkingstate : 停车、开车期间
     * isInspecialtimeperiod : 特殊时间段
     * isIntrialproductionstage : 试生产阶段
     * isPilottest : 新工艺中试
     * promisorName : 承诺人姓名
     */

    public String riskLevel;
    /**
     * Every int flag defaults to 0, so a field never set is sent as 0 (否).
     */
    public int confinedSpaceOperation;
    public int heightOperation;
    public int interruptRoadOperation;
    public int secondLevelFireOperation;
    public int firstLevelFireOperation;
    public int specialLevelFireOperation;
    public int runNumber;
    public int stopNumber;
    public int enterpriseId;
    /**
     * A String, unlike the neighbouring int flags.
     */
    public String includingHazardProcess;
    /**
     * Not listed in the field notes above. It is an int and is sent as 0 unless set.
     */
    public int productionEquiments;
    public int hasMajorhiddendanger;
    public int isWeatherwarning;
    public int isInparkingstate;
    public int isInspecialtimeperiod;
    public int isIntrialproductionstage;
    public int isPilottest;
    public String promisorName;

    /**
     * These flags are ints like the ones above and go out as 0 unless assigned.
     */
    public int overHaulOperation;//检修/检维修作业
    public int hoistingOperation;//吊装作业
    public int soilMovingOperation;//动土作业
    public int temporaryElectricityOperation;//临时用电作业
    public int blindPlatePluggingOperation;//盲板抽堵作业
    public int includingContractorOperation;//包含外委作业
}
