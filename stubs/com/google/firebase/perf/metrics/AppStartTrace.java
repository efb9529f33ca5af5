// Stands in for firebase-perf's AppStartTrace (no registry serves firebase-perf), with the member
// names the code uses (l = getInstance, z = registerActivityLifecycleCallbacks, c_2 =
// StartFromBackgroundRunnable). It records when the first activity of the process is created.
package com.google.firebase.perf.metrics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

public class AppStartTrace implements Application.ActivityLifecycleCallbacks {
    private static AppStartTrace instance;

    private boolean registered;
    private boolean startedInBackground;
    private long onCreateTime;

    /** getInstance */
    public static synchronized AppStartTrace l() {
        if (instance == null) {
            instance = new AppStartTrace();
        }
        return instance;
    }

    /** registerActivityLifecycleCallbacks */
    public synchronized void z(Context context) {
        if (!registered) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                ((Application) appContext).registerActivityLifecycleCallbacks(this);
                registered = true;
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (onCreateTime == 0 && !startedInBackground) {
            onCreateTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    /** StartFromBackgroundRunnable: marks a start with no activity created yet as a background start. */
    public static class c_2 implements Runnable {
        private final AppStartTrace trace;

        public c_2(AppStartTrace trace) {
            this.trace = trace;
        }

        @Override
        public void run() {
            synchronized (trace) {
                if (trace.onCreateTime == 0) {
                    trace.startedInBackground = true;
                }
            }
        }
    }
}
