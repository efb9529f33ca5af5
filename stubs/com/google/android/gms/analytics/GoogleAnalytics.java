// Stands in for play-services-analytics' GoogleAnalytics (its implementation artifact is not served):
// trackers keep their parameters in memory and send no hits. a(Context) and a(int) are the names the
// legacy code uses for getInstance and newTracker.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private boolean dryRun;

    private GoogleAnalytics() {}

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public static GoogleAnalytics a(Context context) {
        return getInstance(context);
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public Tracker a(int configResId) {
        return newTracker(configResId);
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public boolean isDryRunEnabled() {
        return dryRun;
    }
}
