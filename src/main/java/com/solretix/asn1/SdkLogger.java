/*
 * Single shared logger on top of BaseLogger that turns logging on when it is built. For log and
 * debug calls it refreshes LogEnvironment, stores its snapshot in BaseLogger.environment and sets
 * the logger name, then hands the three strings to BaseLogger. Warnings go into logDebug and
 * catalog events into log, while setTag, flush and getSettings go straight to BaseLogger.
 */
package com.solretix.asn1;

public class SdkLogger extends BaseLogger {
    /**
     * Volatile, so a thread that reads a non-null value in getInstance also sees the work done by
     * the constructor.
     */
    public static volatile SdkLogger instance;
    // Opaque counters that are stirred on every call
    public static int stateA = 0;
    public static int stateB = 1;

    public SdkLogger() {
        // Throws once an instance is stored, so a direct new succeeds only while instance is still
        // null.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance.");
        } else {
            setLoggingEnabled(true);
        }
    }

    public static SdkLogger getInstance() {
        if (instance == null) {
            synchronized (SdkLogger.class) {
                // Checked again under the class lock, so two threads that both saw null build only
                // one instance.
                if (instance == null) {
                    instance = new SdkLogger();
                }
            }
        }
        return instance;
    }

    @Override
    public final LogSettings getSettings() {
        int i = stateA;
        int i1 = i & 119;
        int i2 = ((i | 119) & (~i1)) + (i1 << 1);
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            super.getSettings();
            throw null;
        }
        // The returned settings come unchanged from BaseLogger.
        LogSettings settings = super.getSettings();
        int i3 = stateA;
        stateB = (((i3 ^ 26) + ((i3 & 26) << 1)) - 1) % 128;
        return settings;
    }

    @Override
    public final void log(String str, String str2, String str3) {
        boolean z;
        int i = stateA;
        int i3 = (i & 35) + (i | 35);
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            z = BaseLogger.loggingEnabled;
            int i4 = 88 / 0;
        } else {
            z = BaseLogger.loggingEnabled;
        }
        // Nothing reaches BaseLogger unless loggingEnabled is set. The snapshot and the name go
        // into static BaseLogger fields just before super.log, so each call overwrites what the
        // previous one stored.
        if (z) {
            stateB = (i + 31) % 128;
            LogEnvironment.refresh();
            BaseLogger.environment = LogEnvironment.snapshot();
            BaseLogger.loggerName = "SdkLoggerV1";
            super.log(str, str2, str3);
            int i5 = stateA;
            int i6 = i5 | 25;
            stateB = (((i6 << 1) - ~-(~(i5 & 25) & i6)) - 1) % 128;
        }
        int i7 = stateB;
        int i8 = (i7 & ~3 | ~i7 & 3) + ((i7 & 3) << 1);
        stateA = i8 % 128;
        if (i8 % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void logDebug(String str, String str2, String str3) {
        int i = stateB;
        stateA = ((i & ~117 | ~i & 117) + ((i & 117) << 1)) % 128;
        // Same gate and setup as log, applied to debug output.
        if (BaseLogger.loggingEnabled) {
            int i2 = -2 - ~((i & 112) + (i | 112));
            stateA = i2 % 128;
            if (i2 % 2 != 0) {
                LogEnvironment.refresh();
                BaseLogger.environment = LogEnvironment.snapshot();
                BaseLogger.loggerName = "SdkLoggerV1";
                super.logDebug(str, str2, str3);
                throw null;
            }
            LogEnvironment.refresh();
            BaseLogger.environment = LogEnvironment.snapshot();
            BaseLogger.loggerName = "SdkLoggerV1";
            super.logDebug(str, str2, str3);
            int i3 = stateB;
            stateA = (((i3 | 27) << 1) - (i3 ^ 27)) % 128;
        }
        int i4 = stateB;
        int i5 = (i4 & 6) + (i4 | 6) - 1;
        stateA = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 41 / 0;
        }
    }

    @Override
    public final void setTag(String str) {
        int i = stateA;
        stateB = ((((i ^ 19 | i & 19) << 1) - ~-(~i & 19 | i & ~19)) - 1) % 128;
        // Passes the tag to BaseLogger unchanged; the lines around it only update the counters.
        super.setTag(str);
        int i2 = stateB;
        stateA = (((i2 ^ 63) - ~((i2 & 63) << 1)) - 1) % 128;
    }

    public final void logWarning(String str, String str2) {
        int i = stateB;
        int i2 = i & 103;
        int i3 = ((i | 103) & (~i2)) + (i2 << 1);
        stateA = i3 % 128;
        int i4 = i3 % 2;
        // The third argument is null, so a warning reaches BaseLogger.logDebug with only two
        // strings.
        logDebug(str, str2, null);
        if (i4 == 0) {
            return;
        }
        throw null;
    }

    public final void logEvent(ErrorCatalog.Entry entry, String str) {
        int i = stateB;
        stateA = (((i | 45) << 1) - (i ^ 45)) % 128;
        // The entry's code becomes the first string through String.valueOf and its message the
        // second, with str passed as the third.
        log(String.valueOf(entry.getCode()), entry.getMessage(), str);
        int i2 = stateA;
        stateB = (((i2 | 111) << 1) - (i2 ^ 111)) % 128;
    }

    @Override
    public final void flush() {
        int i = stateA;
        stateB = (((i ^ 58) + ((i & 58) << 1)) - 1) % 128;
        super.flush();
        int i2 = stateB;
        int i3 = i2 & 105;
        int i4 = (i2 | 105) & (~i3);
        int i5 = i3 << 1;
        stateA = ((i4 ^ i5) + ((i4 & i5) << 1)) % 128;
    }
}
