package com.valranix.appconnect.sdk.core.event;

import static org.junit.Assert.assertEquals;

import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.ConnectLog;

import org.junit.Test;

/**
 * How long a failed event dispatch waits before its next attempt.
 */
public class BackoffDelayCalculatorTest {

    /**
     * @param draw what the random source answers, as a share of the range (0 lowest, -1 highest)
     */
    private static int delay(final int draw, final int attempt) {
        final BackoffDelayCalculator calculator = new BackoffDelayCalculator(new RemoteConfig(),
                bound -> draw < 0 ? bound - 1 : draw, new ConnectLog("test"));
        // base 2, scale 10 up to the offset at attempt index 3; base 3, scale 1 after it; at most an
        // hour; the offset attempt waits 10 minutes more
        return calculator.calculateBackoffDelay(2, 10, 3, 1, 3_600_000, 10, 3, attempt);
    }

    @Test
    public void attemptsBeforeTheOffsetGrowExponentially() {
        assertEquals(10, delay(0, 1));
        assertEquals(40, delay(0, 3));
        assertEquals(70, delay(-1, 3));
    }

    @Test
    public void offsetAttemptWaitsTheOffsetMinutesMore() {
        assertEquals(80 + 600, delay(0, 4));
    }

    @Test
    public void attemptsAfterTheOffsetUseTheirOwnBaseAndScale() {
        assertEquals(243, delay(0, 6));
    }

    @Test
    public void delayNeverExceedsTheMaximumInterval() {
        assertEquals(3600, delay(0, 12));
    }
}
