/*
 * Checks DateUtil's text-to-millisecond parsing, its current and next-day date texts, and
 * getTimeCompareSize's codes. For that compare, 1 means the second text is before the first, 2
 * that they are equal, 3 that it is after, and 0 that the texts do not fit the chosen form.
 */
package com.brarevex.wg.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The date texts the forms build and compare: job-ticket spans, rectification deadlines and the
 * start/end checks of the search screens.
 */
public class DateUtilTest {

    @Test
    public void dateTimeTextParsesToItsMilliseconds() {
        // Parsed in the default time zone, like the calendar built for the comparison; from
        // 08:00:00, "9:5:5" is 65 minutes and 5 seconds later, 3,905,000 ms.
        long start = DateUtil.getStringToDateh("2024-03-05 08:00:00");
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 5, 8, 0, 0).getTimeInMillis(), start);
        // The time wheels join unpadded parts, e.g. "9:5:0".
        assertEquals(start + 65 * 60 * 1000 + 5000, DateUtil.getStringToDateh("2024-3-5 9:5:5"));
        // An eight-hour permit span, as the job-ticket forms check it.
        assertEquals(8 * 60 * 60 * 1000L, DateUtil.getStringToDateh("2024-03-05 16:00:00") - start);
        // A date without a time part, and null, both give 0 instead of throwing.
        assertEquals(0, DateUtil.getStringToDateh("2024-03-05"));
        assertEquals(0, DateUtil.getStringToDateh(null));
    }

    @Test
    public void nowAndDeadlineTextsSplitIntoDateAndTime() {
        String[] now = DateUtil.getNowTime().split(" ");
        assertEquals(DateUtil.getStringDateShort(), now[0]);
        assertEquals(3, now[1].split(":").length);
        // Tomorrow is checked against Calendar plus one day; Calendar months count from 0, hence
        // the added 1.
        String[] tomorrow = DateUtil.getDelayDayYMD().split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(calendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt(tomorrow[2]));
        assertEquals(calendar.get(Calendar.MONTH) + 1, Integer.parseInt(tomorrow[1]));
        // Only the lengths are compared, so this checks the month-ago text has the same layout as
        // now.
        assertEquals(DateUtil.getNowTime().length(), DateUtil.getMonthBeforeTime().length());
    }

    @Test
    public void compareTellsEndBeforeEqualOrAfterStart() {
        // formatToString keeps minutes but drops seconds.
        String picked = DateUtil.formatToString(new GregorianCalendar(2024, Calendar.MARCH, 5, 8, 30).getTime());
        assertEquals("2024-03-05 08:30", picked);
        assertEquals(1, DateUtil.getTimeCompareSize(picked, "2024-03-05 08:29"));
        assertEquals(2, DateUtil.getTimeCompareSize(picked, "2024-03-05 08:30"));
        assertEquals(3, DateUtil.getTimeCompareSize(picked, "2024-03-06 00:00"));
        // With the third argument 1, the texts are read as dates, and also as "yyyy-MM" months, as
        // the checks after this show.
        assertEquals(1, DateUtil.getTimeCompareSize("2024-03-05", "2024-03-04", 1));
        assertEquals(3, DateUtil.getTimeCompareSize("2024-03-05", "2024-03-06", 1));
        // The month pickers of the search screens give "yyyy-MM".
        assertEquals(1, DateUtil.getTimeCompareSize("2024-03", "2024-02", 1));
        assertEquals(2, DateUtil.getTimeCompareSize("2024-03", "2024-03", 1));
        // An empty start text gives 0.
        assertEquals(0, DateUtil.getTimeCompareSize("", "2024-03-06", 1));
        // With 0, a start text carrying seconds does not fit, so the result is 0.
        assertEquals(0, DateUtil.getTimeCompareSize("2024-03-05 08:30:00", "2024-03-05 08:31", 0));
    }
}
