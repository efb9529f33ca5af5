// Stands in for firebase-perf's ConfigResolver (no registry serves firebase-perf), renamed fj.a_2 by
// the original build.
package fj;

import android.content.Context;

public final class a_2 {
    private static a_2 instance;

    private Context applicationContext;

    private a_2() {}

    /** getInstance */
    public static synchronized a_2 g() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** setApplicationContext */
    public synchronized void O(Context context) {
        this.applicationContext = context.getApplicationContext();
    }
}
