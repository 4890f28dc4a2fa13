/*
 * Response whose object is a list of entries, not a wrapper object.
 */
package com.brarevex.wg.modle.bean.safe;

import java.util.List;

public class SafeEnterInfoBean2 {
    public int code;
    public List<ObjectBean> object;
    public String message;

    /**
     * Each entry holds an enterprise name, industry and sub-industry, a safety officer with phone,
     * and enterNo, all Strings readable only through getters.
     */
    public static class ObjectBean {
        private String enterName;
        private String industry;
        private String industrySub;
        private String safetyOfficer;
        private String safetyPhone;
        private String enterNo;

        public String getEnterName() {
            return enterName;
        }

        public String getIndustry() {
            return industry;
        }

        public String getIndustrySub() {
            return industrySub;
        }

        public String getSafetyOfficer() {
            return safetyOfficer;
        }

        public String getSafetyPhone() {
            return safetyPhone;
        }

        public String getEnterNo() {
            return enterNo;
        }
    }
}
