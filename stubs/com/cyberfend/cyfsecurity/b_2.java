// Stands in for the Akamai Bot Manager SDK's CYFMonitor (vendor-distributed, no registry serves it),
// renamed b_2 by the original build: b = initialize, c = whether it is initialized, j = the challenge
// manager. No sensor data is collected.
package com.cyberfend.cyfsecurity;

import android.content.Context;

public final class b_2 {
    private static volatile boolean initialized;
    private static final a_2 MANAGER = new a_2();

    private b_2() {}

    public static synchronized void b(boolean debug, Context context) {
        initialized = true;
    }

    public static boolean c() {
        return initialized;
    }

    public static a_2 j() {
        return MANAGER;
    }
}
