package com.valranix.appconnect.sdk.actionbased;

import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.Calendar;

/**
 * Calculates the time window for the action based push message.
 */
public final class ActionBasedTimeWindowCalculator {

    /**
     * Sets the given "HH:mm" time of day on the day of the given time.
     *
     * @param currentTimeMillis time whose day is used
     * @param timeOfDay time of day in "HH:mm" format
     * @param logger to log any errors
     * @return the calendar at the given time of day, or null if the time of day cannot be parsed.
     */
    public static Calendar parseTimeOfDay(final long currentTimeMillis,
                                          final String timeOfDay,
                                          final Logger logger) {
        // Only the length and the digits at positions 0–1 and 3–4 are checked, not the separator.
        // Out-of-range hours or minutes go to Calendar as they are.
        final Calendar cal = Calendar.getInstance();
        try {
            cal.setTimeInMillis(currentTimeMillis);
            if (timeOfDay == null) {
                return null;
            }
            if (timeOfDay.length() != 5) {
                return null;
            }
            final int hour = Integer.parseInt(timeOfDay.substring(0, 2));
            final int minute = Integer.parseInt(timeOfDay.substring(3, 5));
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        } catch (NumberFormatException e) {
            logger.error("Could not parse hour and date", e);
            return null;
        }
        return cal;
    }

    /**
     * Logger used by this calculator
     */
    public final ConnectTaggedLog logger;

    public ActionBasedTimeWindowCalculator(final ConnectTaggedLog logger) {
        this.logger = logger;
    }

    /**
     * @param currentTimeMillis current time
     * @param startTime interval start time
     * @param endTime interval end time
     * @param rescheduleOnTomorrow whether the message should be delayed until the next interval start if it is outside the interval
     * @return 0 if the current time is within the interval or the interval cannot be parsed,
     * {@link Long#MIN_VALUE} if rescheduleOnTomorrow is false and the current time is outside the interval,
     * otherwise the time in millis between now and the next interval start
     */
    public final long getDelayUntilWindow(final long currentTimeMillis,
                                          final String startTime, final String endTime,
                                          final boolean rescheduleOnTomorrow) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        final Calendar start = parseTimeOfDay(currentTimeMillis, startTime, logger);
        final Calendar end = parseTimeOfDay(currentTimeMillis, endTime, logger);
        // Unparsable bounds mean no restriction, so 0 is returned instead of an error value.
        if (start == null || end == null) {
            return 0;
        }
        // Times are packed as hour * 100 + minute (09:30 → 930) so they compare as plain integers.
        // Both ends count as inside the interval.
        final int interval = start.get(Calendar.HOUR_OF_DAY) * 100
                             + start.get(Calendar.MINUTE);
        final int intervalEnd = end.get(Calendar.HOUR_OF_DAY) * 100
                                + end.get(Calendar.MINUTE);
        final int now = calendar.get(Calendar.HOUR_OF_DAY) * 100
                        + calendar.get(Calendar.MINUTE);
        // This branch handles a same-day interval, e.g. 09:00–18:00. At 20:30 with rescheduling,
        // the delay runs to 09:00 the next day: 12.5 h = 45,000,000 ms.
        if (intervalEnd > interval) {
            if (now < interval) {
                if (!rescheduleOnTomorrow) {
                    return Long.MIN_VALUE;
                } else {
                    return start.getTime().getTime() - currentTimeMillis;
                }
            } else if (now > intervalEnd) {
                if (!rescheduleOnTomorrow) {
                    return Long.MIN_VALUE;
                } else {
                    // Next day
                    start.add(Calendar.DAY_OF_YEAR, 1);
                    return start.getTime().getTime() - currentTimeMillis;
                }
            }
            return 0;
        } else {
            // This branch handles an interval crossing midnight, or start equal to end, which
            // always gives 0. With 22:00–06:00, 03:00 is inside, while 12:00 waits 10 h
            // (36,000,000 ms) until 22:00 the same day.
            if (now >= interval) {
                return 0;
            } else if (now > intervalEnd) {
                if (!rescheduleOnTomorrow) {
                    return Long.MIN_VALUE;
                } else {
                    return start.getTime().getTime() - currentTimeMillis;
                }
            }
            return 0;
        }
    }
}
