// Stands in for Firebase Crashlytics (FirebaseCrashlytics, which the original build renamed
// CrashReporter in package crashreporting: report = recordException). Crash reporting is a remote
// service this build has no project for, so a reported exception is written to the log.
package crashreporting;

import android.util.Log;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        if (collectionEnabled) {
            Log.w("CrashReporter", "Non-fatal exception", throwable);
        }
    }

    /** Under Crashlytics' own name. */
    public void recordException(Throwable throwable) {
        report(throwable);
    }

    /** Switches collection on or off; while off, reported exceptions are dropped. */
    public void setCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    private boolean collectionEnabled = true;
}
