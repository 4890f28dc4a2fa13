package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class ContactPersionStaticsRecord {

    /**
     * code : 0
     * object : [{"organCode":"110228","organName":"密云区","total":12,"isClose":0,"susp":0,"fix":1,"ok":0,"jiechu":11,"dead":0,"geli":11,"songyi":0},{"organCode":"110229","organName":"延庆区","total":12,"isClose":0,"susp":0,"fix":1,"ok":0,"jiechu":11,"dead":0,"geli":11,"songyi":0}]
     * message : 成功
     */

    public int code;
    public String message;
    public List<ObjectBean> object;

    /**
     * One entry per organ. In the sample, total is 12, which fix 1 plus jiechu 11 already reach,
     * while geli is also 11. The categories overlap, so adding them all does not rebuild total.
     */
    public static class ObjectBean {
        /**
         * organCode : 110228
         * organName : 密云区
         * total : 12
         * isClose : 0
         * susp : 0
         * fix : 1
         * ok : 0
         * jiechu : 11
         * dead : 0
         * geli : 11
         * songyi : 0
         */

        public String organCode;
        public String organName;
        public int total;//总共
        public int isClose;//正常
        public int susp;//疑似
        public int fix;//确诊
        public int ok;//集中医学观察
        public int jiechu;//居家隔离
        public int dead;//死亡
        public int geli;//医学隔离观察
        public int songyi;//送医住院
    }
}
