// Stands in for Firebase Crashlytics (FirebaseCrashlytics, which the original build renamed
// CrashReporter in package crashreporting, also imported as yh.CrashReporter and crash.CrashReporter).
// Crash reporting is a remote service this build has no project for, so a reported exception is
// written to the log while collection is on.
package crashreporting;

import android.util.Log;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    private boolean collectionEnabled = true;

    public void report(Throwable throwable) {
        if (collectionEnabled) Log.w("CrashReporter", "Non-fatal exception", throwable);
    }

    public void recordException(Throwable throwable) {
        report(throwable);
    }

    public void setCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
