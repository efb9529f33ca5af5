package app.lifecycle;

import com.bumptech.glide.manager.LifecycleListener;

/** A lifecycle implementation that reports every added listener as started. */
public class ImmediateLifecycleTracker implements LifecycleTracker {

    @Override
    public void addListener(LifecycleListener listener) {
        // Never stops or destroys, so a listener stays started once added.
        listener.onStart();
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        // Do nothing.
    }
}
