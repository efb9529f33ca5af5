/*
 * Keeps a weakly held set of lifecycle listeners and fans start, stop and destroy events out to
 * them, remembering the latest state so late listeners catch up when they register.
 */
package app.lifecycle;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.util.Util;

/**
 * Tracks {@link LifecycleListener}s and forwards lifecycle events to them.
 */
public class LifecycleTrackerSet implements LifecycleTracker {
    /**
     * Backed by a WeakHashMap, so a listener no longer referenced elsewhere can drop out of the
     * set without removeListener being called.
     */
    public final Set<LifecycleListener> lifecycleListeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    public boolean isStarted;
    public boolean isDestroyed;

    @Override
    public void addListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);

        // Replays the current state at once: destroyed wins over started, and a tracker never
        // started reports stop. A duplicate add still fires the callback again.
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    public void onDestroy() {
        isDestroyed = true;
        // Iterates a snapshot copy, so listeners may remove themselves during the callback.
        for (LifecycleListener lifecycleListener : Util.getSnapshot(lifecycleListeners)) {
            lifecycleListener.onDestroy();
        }
    }

    public void onStart() {
        isStarted = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(lifecycleListeners)) {
            lifecycleListener.onStart();
        }
    }

    public void onStop() {
        isStarted = false;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(lifecycleListeners)) {
            lifecycleListener.onStop();
        }
    }
}
