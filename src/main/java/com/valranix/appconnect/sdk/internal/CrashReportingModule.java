/*
 * Holds the given application context provider together with a CrashReporter created fresh for
 * each module instance; DeviceComponents builds one.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.crashreporting.CrashReporter;

public final class CrashReportingModule {
    public final ApplicationContextProvider contextProvider;
    public final CrashReporter crashReporter;

    public CrashReportingModule(final ApplicationContextProvider contextProvider) {
        this.contextProvider = contextProvider;
        crashReporter = new CrashReporter();
    }
}
