/*
 * Response holder whose object carries three int counts, chaoQiCnt, total and yiXunJianCnt, each 0
 * until set.
 */
package com.brarevex.wg.modle.bean.other;

public class InspectStatByMonthRecord  {

    public int code;

    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int chaoQiCnt;
        public int total;
        public int yiXunJianCnt;
    }
}
