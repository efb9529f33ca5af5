/*
 * Presenter scoped to an activity, identified by its attached view's activity id.
 */
package app.core;

import fl.ActivityScoped;

public abstract class BasePresenter<View extends ViewIdentifiable> extends AbstractPresenter<View>
    implements ActivityScoped {

  @Override public int getOwnerActivityId() {
    // Throws NullPointerException when no view is attached, since getView then returns null.
    return getView().getActivityId();
  }
}
