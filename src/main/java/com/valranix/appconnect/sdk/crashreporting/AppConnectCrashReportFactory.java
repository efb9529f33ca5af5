package com.valranix.appconnect.sdk.crashreporting;

/**
 * Factory for creating instances of {@link AppConnectCrashReporting}.
 */
public final class AppConnectCrashReportFactory {

    private AppConnectCrashReportFactory() {
        // No instance
    }

    /**
     * Creates a new crash reporting instance.
     *
     * @return new instance of {@link AppConnectCrashReporting}
     */
    public static AppConnectCrashReporting create() {
        // Every call builds a new instance, and nothing is cached or shared between callers.
        return new DefaultAppConnectCrashReporting();
    }
}
