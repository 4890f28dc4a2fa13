/*
 * Response envelope with a code, a message and one ObjectBean holding eight int counters. Each
 * counter is filled and read through its own setter and getter. The class computes nothing, so no
 * total is checked against its parts, such as onlineCount plus notOnlineCount against
 * facilityCount. Unset counters read as 0, the same as a real zero.
 */
package com.brarevex.wg.modle.bean.monitor;

import java.io.Serializable;

public class MonitorStatisticsRecord {

    /**
     * Public fields alongside accessors, so direct writes bypass the setters but land in the same
     * field.
     */
    public int code;
    public String message;
    /**
     * Stays null until set, so getObject().getAlarmCount() throws NullPointerException on an
     * envelope without a payload.
     */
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

    /**
     * Static nested and Serializable, so it can be created and serialized apart from the envelope,
     * which does not implement Serializable.
     */
    public static class ObjectBean  implements Serializable{

        /**
         * All eight counters are int, so a count above 2147483647 cannot be held and would have to
         * wrap or be rejected before it is set.
         */
        private int alarmCount;
        private int realCount;
        private int notHandleCount;
        private int facilityCount;
        private int onlineCount;
        private int notOnlineCount;
        private int notAlarmCount;
        private int breakDownCount;

        public int getAlarmCount() {
            return alarmCount;
        }

        public int getRealCount() {
            return realCount;
        }

        public int getNotHandleCount() {
            return notHandleCount;
        }

        public int getFacilityCount() {
            return facilityCount;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public int getNotOnlineCount() {
            return notOnlineCount;
        }

        public int getNotAlarmCount() {
            return notAlarmCount;
        }

        public int getBreakDownCount() {
            return breakDownCount;
        }

        public void setAlarmCount(int alarmCount) {
            this.alarmCount = alarmCount;
        }

        public void setRealCount(int realCount) {
            this.realCount = realCount;
        }

        public void setNotHandleCount(int notHandleCount) {
            this.notHandleCount = notHandleCount;
        }

        public void setFacilityCount(int facilityCount) {
            this.facilityCount = facilityCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public void setNotOnlineCount(int notOnlineCount) {
            this.notOnlineCount = notOnlineCount;
        }

        public void setNotAlarmCount(int notAlarmCount) {
            this.notAlarmCount = notAlarmCount;
        }

        public void setBreakDownCount(int breakDownCount) {
            this.breakDownCount = breakDownCount;
        }
    }
}
