/*
 * Holds a district list response: a status code, a message, and in object a list of code and name
 * pairs, one per district.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class AreaRecord {

    /**
     * code : 0
     * object : [{"organCode":"110228","organName":"密云区"},{"organCode":"110229","organName":"延庆区"},{"organCode":"110101","organName":"东城区"},{"organCode":"110102","organName":"西城区"},{"organCode":"110105","organName":"朝阳区"},{"organCode":"110106","organName":"丰台区"},{"organCode":"110107","organName":"石景山区"},{"organCode":"110108","organName":"海淀区"},{"organCode":"110109","organName":"门头沟区"},{"organCode":"110111","organName":"房山区"},{"organCode":"110112","organName":"通州区"},{"organCode":"110113","organName":"顺义区"},{"organCode":"110114","organName":"昌平区"},{"organCode":"110115","organName":"大兴区"},{"organCode":"110116","organName":"怀柔区"},{"organCode":"110117","organName":"平谷区"}]
     * message : 成功
     */

    public int code;
    public String message;
    /**
     * Null when the payload has no object entry, so check it before iterating; code also reads as
     * 0 in that case, the same value as the sample's success code.
     */
    public List<ObjectBean> object;

    public static class ObjectBean {
        /**
         * organCode : 110228
         * organName : 密云区
         */

        public String organCode;
        public String organName;
    }
}
