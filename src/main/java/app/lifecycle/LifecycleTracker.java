/*
 * Contract for registering and unregistering lifecycle listeners with a tracker.
 */
package app.lifecycle;

import com.bumptech.glide.manager.LifecycleListener;

public interface LifecycleTracker {
  void addListener(LifecycleListener listener);

  void removeListener(LifecycleListener listener);
}
