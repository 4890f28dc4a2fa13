/*
 * Holds a reply whose object is a list of groups, each group a list of TasksRecord.RiskContentBean
 * items. The sample has three groups of three, five and one items, each carrying danger, result
 * and checkRange.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.ArrayList;

/**
 * Description : 查询风险点信息
 */
public class RisksRecord {


    /**
     * code : 1
     * message : 成功
     * object : [[{"danger":"爆炸品1","result":"","checkRange":"生产区域周边电力线路、设备"},{"danger":"物品盛装不当1  ","result":"","checkRange":"使用甲类、乙类化学品的生产区域"},{"danger":"易燃烧体1","result":"","checkRange":"采用可燃油品的设备区域"}],[{"danger":"爆炸品2","result":"","checkRange":"生产区域周边电力线路、设备"},{"danger":"物品盛装不当2  ","result":"","checkRange":"使用甲类、乙类化学品的生产区域"},{"danger":"易燃烧体2","result":"","checkRange":"采用可燃油品的设备区域"},{"danger":"易燃烧体3","result":"","checkRange":"采用可燃油品的设备区域"},{"danger":"易燃烧体4","result":"","checkRange":"采用可燃油品的设备区域"}],[{"danger":"爆炸品3","result":"","checkRange":"生产区域周边电力线路、设备"}]]
     */

    public int code;
    public String message;
    /**
     * Declared as ArrayList rather than List, so whatever assigns it must supply that concrete
     * type.
     */
    public ArrayList<ArrayList<TasksRecord.RiskContentBean>> object;

}
