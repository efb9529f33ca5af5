package com.valranix.appconnect.sdk.util.time;

/**
 * Reads the time from the system clock.
 */
public final class SystemCurrentTimeProvider implements CurrentTimeProvider {

    public static SystemCurrentTimeProvider newInstance() {
        return new SystemCurrentTimeProvider();
    }

    @Override
    public long getTimeInMillis() {
        return System.currentTimeMillis();
    }
}
