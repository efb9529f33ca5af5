package app.lifecycle;

public interface LifecycleTracker {
  /**
   * Both implementations here report the current state to the listener immediately on add.
   */
  void addListener(LifecycleListener listener);

  void removeListener(LifecycleListener listener);
}
