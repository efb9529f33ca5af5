package com.valranix.appconnect.sdk.util.time;

/**
 * Supplies the current time, so that time-based rules can be tested with a fixed clock.
 */
public interface CurrentTimeProvider {

    /**
     * @return the current time in milliseconds since the epoch
     */
    long getTimeInMillis();
}
