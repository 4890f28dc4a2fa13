package com.brarevex.wg.config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The fixed choice lists of the check, hidden-danger and meeting forms. Forms store and send
 * positions in these lists (classify is the big-type index, subClassify the small-type index plus
 * one), so entries are only ever appended, never reordered.
 */
public class Config {

    // 检查结果：0、1 登记隐患(隐患等级 0、2)，2、3 不登记隐患
    public static final List<String> COMMON_HAS_RISK_LIST_CHECK = Arrays.asList("一般隐患", "疑似重大隐患", "已检查，无隐患", "已存在隐患");

    // 隐患等级：位置 0、1、2 上报为 dangerLevel 0、2、3
    public static final List<String> COMMON_RISK_LIST = Arrays.asList("一般隐患", "疑似重大隐患", "其他日常管理");
    // 网格单位的隐患等级：位置 0、1 上报为 dangerLevel 0、2
    public static final List<String> COMMON_RISK_LIST_GRID = Arrays.asList("一般隐患", "疑似重大隐患");
    public static final List<String> COMMON_RISK_LIST_GRID1 = COMMON_RISK_LIST_GRID;

    // 风险等级：位置 i 即 riskPointLevel i+1，1 红 2 橙 3 黄 4 蓝
    public static final List<String> COMMON_DANGER_LIST = Arrays.asList("重大风险", "较大风险", "一般风险", "低风险");

    // 隐患大类
    public static final List<String> RISK_BIG_TYPE_LIST = Arrays.asList("人的不安全行为", "物的不安全状态", "环境的不安全因素", "管理上的缺陷", "其他");
    // 隐患小类：8 至 10 为三违，最后一项对应"其他日常管理"
    public static final List<String> RISK_SMALL_TYPE_LIST = Arrays.asList("资质证照", "安全生产管理机构及人员", "安全规章制度",
            "安全教育培训", "安全投入", "设备设施", "场所环境", "消防安全", "违章作业", "违章指挥", "违反劳动纪律", "职业健康",
            "应急管理", "其他日常管理");
    // 三违登记时的小类，第 0 项即 RISK_SMALL_TYPE_LIST 第 8 项
    public static final List<String> RISK_SMALL_TYPE_LIST_THREE = RISK_SMALL_TYPE_LIST.subList(8, 11);

    // 网格单位(unitType 2)的隐患大类、小类
    public static final List<String> RISK_BIG_TYPE_LIST_GRID = Arrays.asList("安全生产", "消防安全", "燃气安全", "用电安全", "其他");
    public static final List<String> RISK_SMALL_TYPE_LIST_GRID = Arrays.asList("危险化学品", "工贸企业", "建筑施工", "交通运输",
            "人员密集场所", "特种设备", "九小场所", "出租房屋", "其他");

    // 登记类型，"三违登记"切换到三违小类
    public static final List<String> DANGER_TYPE_LIST = Arrays.asList("隐患登记", "三违登记");
    // 隐患类型，以文字上报
    public static final List<String> DANGER_NAME_LIST = Arrays.asList("安全隐患", "消防隐患", "职业卫生隐患", "环保隐患", "其他隐患");

    // 风险分类筛选，第 0 项"全部"表示不筛选
    public static final String[] GridsRiskType = {"全部", "危险化学品", "工贸企业", "建筑施工", "交通运输", "人员密集场所", "其他"};
    public static final String[] EnterRiskType = {"全部", "设备设施", "作业活动", "工艺过程", "作业环境", "其他"};

    // 会议类型，上报为位置+1
    public static final List<String> VC_TYPE_LIST = Arrays.asList("安全例会", "班前会", "专题会议", "培训会议", "应急会商", "其他会议");
    // 会议周期，依次对应 n d w m
    public static final List<String> VC_CYCLE_LIST = Arrays.asList("单次", "每日重复", "每周重复", "每月重复");
    // 每日重复：位置 0 上报 "1"，其余 "2"
    public static final List<String> VC_CYCLE_DAY = Arrays.asList("工作日", "每天");
    // 每周重复：上报 getWeekNum 的值
    public static final List<String> VC_CYCLE_WEEK = Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日");
    // 每月重复：含"第"的一项上报 "1"，另一项 "2"
    public static final List<String> VC_CYCLE_MONTH = Arrays.asList("每月第一天", "每月最后一天");

    private static final int[] WEEK_NUMS = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
            Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};

    /**
     * Position of a weekday label in VC_CYCLE_WEEK, so the wheel opens on it. Any other text gives
     * 0, the first day.
     */
    public static int getWeekIndex(String week) {
        int index = VC_CYCLE_WEEK.indexOf(week);
        return index < 0 ? 0 : index;
    }

    /**
     * Calendar day-of-week number of a weekday label, as the meeting is sent: 周日 1, 周一 2 ...
     * 周六 7. Any other text gives the number of 周一.
     */
    public static int getWeekNum(String week) {
        return WEEK_NUMS[getWeekIndex(week)];
    }
}
