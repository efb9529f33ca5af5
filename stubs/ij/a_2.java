// Stands in for firebase-perf's AndroidLogger (no registry serves firebase-perf), renamed ij.a_2 by the
// original build.
package ij;

import android.util.Log;

import java.util.Locale;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {}

    /** getInstance */
    public static a_2 e() {
        return INSTANCE;
    }

    /** warn(format, args) */
    public void k(String format, Object... args) {
        Log.w("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
    }
}
