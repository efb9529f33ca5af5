// Stands in for firebase-perf's AppStateMonitor (no registry serves firebase-perf), renamed ej.a_2 by
// the original build; a_3 = AppColdStartCallback. The cold-start callbacks run once, when the first
// activity of the process starts.
package ej;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class a_2 implements Application.ActivityLifecycleCallbacks {
    private static a_2 instance;

    private final List<a_3> coldStartCallbacks = new ArrayList<>();
    private boolean registered;
    private boolean coldStart = true;

    private a_2() {}

    /** getInstance */
    public static synchronized a_2 b() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** registerActivityLifecycleCallbacks */
    public synchronized void i(Context context) {
        if (!registered) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                ((Application) appContext).registerActivityLifecycleCallbacks(this);
                registered = true;
            }
        }
    }

    /** registerForAppColdStart */
    public synchronized void j(a_3 callback) {
        coldStartCallbacks.add(callback);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        List<a_3> callbacks;
        synchronized (this) {
            if (!coldStart) {
                return;
            }
            coldStart = false;
            callbacks = new ArrayList<>(coldStartCallbacks);
        }
        for (a_3 callback : callbacks) {
            callback.a();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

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

    /** AppColdStartCallback: a = onAppColdStart */
    public interface a_3 {
        void a();
    }
}
