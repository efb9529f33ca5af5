// Stands in for the Dynatrace agent's com.dynatrace.android.agent.Dynatrace (no registry serves the
// agent): reported errors go to the log only.
package com.dynatrace.android.agent;

import android.util.Log;

public final class Dynatrace {
    private Dynatrace() {}

    public static void reportError(String errorName, Throwable throwable) {
        Log.w("Dynatrace", errorName, throwable);
    }
}
