/*
 * Holds what is kept across a configuration change: the presenter and any other object the host
 * keeps. ActivityMvpDelegate reads the presenter from it in onCreate.
 */
package mvp;

import app.core.PresenterLifecycle;
import app.core.ViewIdentifiable;

public class RetainedPresenterState<View extends ViewIdentifiable,
        Presenter extends PresenterLifecycle<View>> {
    public Presenter presenter;
    public Object state;

    public RetainedPresenterState(Presenter presenter, Object state) {
        this.presenter = presenter;
        this.state = state;
    }
}
