/*
 * Host methods that ViewStateMvpDelegate uses: holding and creating the view state, marking while
 * the state is being applied, and reporting whether a state was applied or none existed.
 */
package mvp;

import app.core.PresenterLifecycle;
import app.core.ViewIdentifiable;
import app.core.ViewStateHolder;

public interface MvpViewStateCallback<View extends ViewIdentifiable, Presenter extends PresenterLifecycle<View>>
        extends MvpViewHost<View, Presenter> {
    ViewStateHolder<View> getViewState();

    void setViewState(ViewStateHolder<View> viewState);

    void setViewStateRestoring(boolean restoring);

    ViewStateHolder<View> createViewState();

    void onViewStateApplied(boolean retained);

    void onNoViewState();
}
