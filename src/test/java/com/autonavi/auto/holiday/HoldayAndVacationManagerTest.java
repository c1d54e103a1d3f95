package com.autonavi.auto.holiday;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

/** Main-map tips (job 10): the holiday answer the commute tip asks decides which days count as workdays. */
@RunWith(RobolectricTestRunner.class)
public class HoldayAndVacationManagerTest {

    private static long day(String date) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() + 10 * 3600 * 1000L;
    }

    @Test
    public void serverHolidaysAndMakeupDaysDecideWorkdays() throws Exception {
        HoldayAndVacationManager manager = new HoldayAndVacationManager(RuntimeEnvironment.getApplication());
        String answer = "{\"data\":{\"year\":\"2026\",\"holidays\":[\"2026-10-01\"],\"workdays\":[\"2026-10-10\"]}}";
        manager.new QueryMsgCallback().prepare(answer.getBytes("UTF-8"));

        assertFalse(HoldayAndVacationManager.isWorkday(day("2026-10-01")));  // Thursday, holiday
        assertTrue(HoldayAndVacationManager.isWorkday(day("2026-10-10")));   // Saturday, worked
        assertFalse(HoldayAndVacationManager.isWorkday(day("2026-10-11")));  // Sunday
        assertTrue(HoldayAndVacationManager.isWorkday(day("2026-10-13")));   // Tuesday
    }
}
