/*
 * Combines the activity callback with the view-state callbacks; ActivityMvpDelegateImpl casts its
 * callback to this type.
 */
package mvp;

import app.core.PresenterLifecycle;
import app.core.ViewIdentifiable;

public interface MvpActivityView<View extends ViewIdentifiable, Presenter extends PresenterLifecycle<View>>
        extends MvpViewStateCallback<View, Presenter>, MvpActivityCallback<View, Presenter> {
}
