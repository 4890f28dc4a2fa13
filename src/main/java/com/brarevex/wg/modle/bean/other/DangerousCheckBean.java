/*
 * Holds inspection statistics: hazard totals split by status, task totals, and a list of
 * inspection templates, each giving a name, inspector name and cycle. The outer fields are public
 * yet also have getters and setters, so they can be reached either way, while the inner values are
 * private and reachable only through accessors.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 危险作业 巡检检查
 */
public class DangerousCheckBean {

    /**
     * The public fields and the accessors share the same storage, so a direct assignment is seen
     * by getCode and the reverse.
     */
    public int code;
    public String message;
    public ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * Primitive ints, so each count is 0 when not supplied; nothing here checks that
         * hiddenTotal equals the sum of the status counts or that taskTotal matches the task
         * counts.
         */
        private int hiddenTotal;
        private int hiddenWzg;
        private int hiddenYys;
        private int hiddenYzg;
        private int taskCqwxj;
        private int taskYxj;
        private int taskTotal;
        /**
         * Null when absent; the setter replaces the reference without copying it.
         */
        private List<InspectTemplateBean> inspectTemplate;

        public int getHiddenTotal() {
            return hiddenTotal;
        }

        public int getHiddenWzg() {
            return hiddenWzg;
        }

        public int getHiddenYys() {
            return hiddenYys;
        }

        public int getHiddenYzg() {
            return hiddenYzg;
        }

        public int getTaskCqwxj() {
            return taskCqwxj;
        }

        public int getTaskYxj() {
            return taskYxj;
        }

        public int getTaskTotal() {
            return taskTotal;
        }

        public List<InspectTemplateBean> getInspectTemplate() {
            return inspectTemplate;
        }

        public void setHiddenTotal(int hiddenTotal) {
            this.hiddenTotal = hiddenTotal;
        }

        public void setHiddenWzg(int hiddenWzg) {
            this.hiddenWzg = hiddenWzg;
        }

        public void setHiddenYys(int hiddenYys) {
            this.hiddenYys = hiddenYys;
        }

        public void setHiddenYzg(int hiddenYzg) {
            this.hiddenYzg = hiddenYzg;
        }

        public void setTaskCqwxj(int taskCqwxj) {
            this.taskCqwxj = taskCqwxj;
        }

        public void setTaskYxj(int taskYxj) {
            this.taskYxj = taskYxj;
        }

        public void setTaskTotal(int taskTotal) {
            this.taskTotal = taskTotal;
        }

        public void setInspectTemplate(List<InspectTemplateBean> inspectTemplate) {
            this.inspectTemplate = inspectTemplate;
        }

        /**
         * Nested inside ObjectBean, so outside code names it
         * DangerousCheckBean.ObjectBean.InspectTemplateBean.
         */
        public static class InspectTemplateBean {

            /**
             * Two of the three names keep underscores while inspectCycle is camel case, and each
             * accessor follows its field's spelling as written.
             */
            private String appo_name;
            private String inspect_user_name;
            private String inspectCycle;

            public String getAppo_name() {
                return appo_name;
            }

            public String getInspect_user_name() {
                return inspect_user_name;
            }

            public String getInspectCycle() {
                return inspectCycle;
            }

            public void setAppo_name(String appo_name) {
                this.appo_name = appo_name;
            }

            public void setInspect_user_name(String inspect_user_name) {
                this.inspect_user_name = inspect_user_name;
            }

            public void setInspectCycle(String inspectCycle) {
                this.inspectCycle = inspectCycle;
            }
        }
    }
}
