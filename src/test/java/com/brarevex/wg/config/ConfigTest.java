package com.brarevex.wg.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/**
 * The weekly meeting day and the list positions the hidden-danger forms store.
 */
public class ConfigTest {

    @Test
    public void weekdayLabelsMapToTheirCalendarDayAndWheelPosition() {
        assertEquals(Calendar.MONDAY, Config.getWeekNum(Config.VC_CYCLE_WEEK.get(0)));
        assertEquals(Calendar.SATURDAY, Config.getWeekNum("周六"));
        assertEquals(Calendar.SUNDAY, Config.getWeekNum("周日"));
        assertEquals(6, Config.getWeekIndex("周日"));
        assertEquals(2, Config.getWeekIndex("周三"));
        // Text that is no weekday, such as another cycle's label, opens the wheel on Monday.
        assertEquals(0, Config.getWeekIndex("工作日"));
        assertEquals(Calendar.MONDAY, Config.getWeekNum("工作日"));
    }

    @Test
    public void threeViolationsListStartsAtSmallTypeEight() {
        // DynamicStateRiskEnteringActivity stores a THREE pick as its position + 8.
        for (int i = 0; i < Config.RISK_SMALL_TYPE_LIST_THREE.size(); i++) {
            assertEquals(Config.RISK_SMALL_TYPE_LIST.get(i + 8), Config.RISK_SMALL_TYPE_LIST_THREE.get(i));
        }
        assertEquals("违章作业", Config.RISK_SMALL_TYPE_LIST.get(8));
        assertEquals(4, Config.COMMON_HAS_RISK_LIST_CHECK.size());
    }
}
