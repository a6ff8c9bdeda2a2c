/*
 * Checks DateHelper's text date arithmetic and TimeDifference on dates around the 2024 leap day,
 * using strings in yyyy-MM-dd HH:mm:ss form both in and out.
 */
package com.lib.with.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateHelperTest {

    @Test
    public void textFormAndCalendarSteps() {
        // addDays crosses the leap day, the month end follows the year
        assertEquals("2024-02-29 23:30:05", DateHelper.parse("2024-02-28 23:30:05").addDays(1));
        assertEquals("2024-02-29", DateHelper.parse("2024-02-10 08:00:00").getMonthEndDate());
        // February 29 plus 30 days: one day reaches March 1 and 29 more reach March 30.
        assertEquals("2024-03-30", DateHelper.parse("2024-02-29 08:00:00").getDatePlus30());
        assertEquals("\ubaa9", DateHelper.parse("2024-02-29 08:00:00").getWeekdayName());
        // 23:00 on the 28th to 00:30 on March 1 spans 24 h over the leap day plus 1.5 h, so 25.5 h
        // is expected as 25 whole hours.
        assertEquals(25, TimeDifference.between("2024-02-28 23:00:00", "2024-03-01 00:30:00").getHours());
    }
}
