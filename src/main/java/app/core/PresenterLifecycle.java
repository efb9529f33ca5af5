/*
 * Contract for presenters that attach to a view and parent, detach, and track children.
 */
package app.core;

public interface PresenterLifecycle<View extends ViewIdentifiable> {
  void addChild(PresenterLifecycle presenter);

  void removeChild(PresenterLifecycle presenter);

  void attach(View view, DialogListener presenter);

  void detach(boolean retainInstance);
}
