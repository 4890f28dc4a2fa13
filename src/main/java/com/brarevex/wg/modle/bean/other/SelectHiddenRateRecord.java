/*
 * Holds a code, a message and an ObjectBean of hidden-danger counts and reply rates, each a
 * separate field that no code here derives from the others.
 */
package com.brarevex.wg.modle.bean.other;

/**
 * 首页隐患数据
 */
public class SelectHiddenRateRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        /**
         * Integer rather than int, so it can be null and needs a check before unboxing.
         */
        public Integer noNumberOfRectification;		//不能整改隐患
        public int numberOfEnterpriseRisks;			//一般隐患
        public int numberOfRectification;			//可以整改隐患
        public int numberOfRectificationAnShi;		//按时回复整改
        public int numberOfRectificationChaoShi;	//超时回复整改
        public int rectificationRate;				//隐患回复率
        public int rectificationRateChaoShi;		//超时回复率

        public int rectificationRateAnShi; // 按时回复率
    }
}
