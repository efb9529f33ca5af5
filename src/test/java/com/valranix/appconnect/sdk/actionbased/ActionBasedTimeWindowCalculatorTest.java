package com.valranix.appconnect.sdk.actionbased;

import static org.junit.Assert.assertEquals;

import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * When an action-based notification may be shown within its daily interval.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionBasedTimeWindowCalculatorTest {

    private static final long HOUR = 3_600_000L;

    private final ActionBasedTimeWindowCalculator calculator =
            new ActionBasedTimeWindowCalculator(new ConnectTaggedLog(new ConnectLog("test"), "ActionBased"));

    private static long at(final int hour, final int minute) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(2025, Calendar.MARCH, 12, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void insideTheIntervalItShowsAtOnce() {
        assertEquals(0, calculator.getDelayUntilWindow(at(12, 0), "09:00", "18:00", true));
        assertEquals(0, calculator.getDelayUntilWindow(at(18, 0), "09:00", "18:00", false));
        assertEquals(0, calculator.getDelayUntilWindow(at(3, 0), "22:00", "06:00", false));
    }

    @Test
    public void outsideTheIntervalItWaitsForTheNextStartOrIsDropped() {
        assertEquals(12 * HOUR + HOUR / 2, calculator.getDelayUntilWindow(at(20, 30), "09:00", "18:00", true));
        assertEquals(2 * HOUR, calculator.getDelayUntilWindow(at(7, 0), "09:00", "18:00", true));
        assertEquals(10 * HOUR, calculator.getDelayUntilWindow(at(12, 0), "22:00", "06:00", true));
        assertEquals(Long.MIN_VALUE, calculator.getDelayUntilWindow(at(20, 30), "09:00", "18:00", false));
    }

    @Test
    public void unreadableIntervalDoesNotRestrict() {
        assertEquals(0, calculator.getDelayUntilWindow(at(20, 30), "9am", "18:00", false));
        assertEquals(0, calculator.getDelayUntilWindow(at(20, 30), null, null, false));
    }
}
