/*
 * Checks TimeFormat's fixed date layouts on one known date, and that today's default month range
 * starts and ends in the same month.
 */
package com.brarevex.wg.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The picker texts: the month filters split "yyyy-MM" on "-" and read the month from part 1.
 */
public class TimeFormatTest {

    /**
     * Month, day, hour, minute and second are all single digits, so every expected text shows the
     * zero padding.
     */
    private final Date date = new GregorianCalendar(2024, Calendar.JULY, 9, 6, 5, 4).getTime();

    @Test
    public void pickerTextsHaveTheirFixedForms() {
        assertEquals("2024-07-09", TimeFormat.getTimeYMD(date));
        assertEquals("2024-07", TimeFormat.getTimeYMD1(date));
        assertEquals("2024-07-09 06:05:04", TimeFormat.getTimeYMD2(date));
        assertEquals("2024", TimeFormat.getTimeY(date));
        assertEquals("2024-07", TimeFormat.getTimeYM(date));
        assertEquals("06:05:04", TimeFormat.getTimeSFM(date));
        assertEquals("06:05", TimeFormat.getTimeSF(date));
        // "2024-07" split on "-" gives "07" at part 1, which parses to 7.
        assertEquals(7, Integer.parseInt(TimeFormat.getTimeYMD1(date).split("-")[1]));
    }

    @Test
    public void monthFilterStartsInTheSameMonthAsToday() {
        // GridRiskTotalActivity's default range: getNowTime3() + "-01" to getCurrentMonthDay().
        String start = TimeFormat.getNowTime3() + "-01";
        String end = TimeFormat.getCurrentMonthDay();
        // Both ends share their first seven characters, the "yyyy-MM" prefix.
        assertEquals(end.substring(0, 7), start.substring(0, 7));
        assertEquals(TimeFormat.getNowTime2(), end);
        // The date part of getNowTime4 must equal getNowTime2.
        assertEquals(TimeFormat.getNowTime2(), TimeFormat.getNowTime4().split(" ")[0]);
    }
}
