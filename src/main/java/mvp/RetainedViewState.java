/*
 * Adds the view state to the retained holder, so ActivityMvpDelegateImpl can carry the presenter,
 * view state and host object to the next instance in one object. Because it is also a
 * RetainedPresenterState, onCreate can read the presenter alone.
 */
package mvp;

import app.core.PresenterLifecycle;
import app.core.ViewIdentifiable;
import app.core.ViewStateHolder;

public class RetainedViewState<View extends ViewIdentifiable, Presenter extends PresenterLifecycle<View>>
        extends RetainedPresenterState {
    public ViewStateHolder<View> viewState;

    public RetainedViewState(Presenter presenter, ViewStateHolder<View> viewState, Object state) {
        super(presenter, state);
        this.viewState = viewState;
    }
}
