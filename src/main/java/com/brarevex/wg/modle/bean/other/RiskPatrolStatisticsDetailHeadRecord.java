/*
 * Holds a code, a message and a list of entries, each with three String values behind private
 * fields and snake_case getters and setters; nothing is validated or copied.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class RiskPatrolStatisticsDetailHeadRecord {

    private int code ;
    private String message ;
    private List<ObjectBean> object ;

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public List<ObjectBean> getObject() {
        return this.object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * Accessor names keep the underscores of the fields, as in getInspect_cycle, so bean-style
     * tools derive property names such as inspect_cycle from them. All three values start null.
     */
    public static class ObjectBean {

        private String inspect_cycle ;
        private String inspect_type ;
        private String inspect_user_name ;

        public String getInspect_cycle() {
            return this.inspect_cycle;
        }

        public String getInspect_type() {
            return this.inspect_type;
        }

        public String getInspect_user_name() {
            return this.inspect_user_name;
        }

        public void setInspect_cycle(String inspect_cycle) {
            this.inspect_cycle = inspect_cycle;
        }

        public void setInspect_type(String inspect_type) {
            this.inspect_type = inspect_type;
        }

        public void setInspect_user_name(String inspect_user_name) {
            this.inspect_user_name = inspect_user_name;
        }
    }
}
