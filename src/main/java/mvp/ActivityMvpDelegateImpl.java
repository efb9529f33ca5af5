/*
 * Adds view-state handling to the activity delegate through a ViewStateMvpDelegate that is created
 * on first use. retainState bundles the presenter, the view state and the host's retained object
 * into a RetainedViewState for the next instance. On restore, a view state carried over in memory
 * is preferred over the one in the saved Bundle. The casts require the callback to implement
 * MvpActivityView and the delegate to be the ViewStateMvpDelegate made here.
 */
package mvp;

import android.os.Bundle;

import app.core.BasePresenter;
import app.core.ViewIdentifiable;
import app.core.ViewStateHolder;

public class ActivityMvpDelegateImpl<View extends ViewIdentifiable, Presenter extends BasePresenter<View>>
        extends ActivityMvpDelegate<View, Presenter> {
    public ActivityMvpDelegateImpl(MvpActivityCallback<View, Presenter> callback) {
        super(callback);
    }

    @Override
    public Object retainState() {
        // The cast throws ClassCastException if the host implements only MvpActivityCallback.
        MvpActivityView<View, Presenter> callback = (MvpActivityView<View, Presenter>)this.callback;

        // The presenter and view state are kept only when the activity is not finishing. When it
        // is finishing both are null, and only the host's own object can be retained.
        Presenter presenter = !callback.isFinishing2() ? callback.getPresenter() : null;
        ViewStateHolder<View> viewState = !callback.isFinishing2() ? callback.getViewState() : null;
        Object retained = this.callback.getRetainedObject();

        // Returning null when there is nothing to keep means the next instance finds no retained
        // object.
        if (presenter == null && retained == null && viewState == null) {
            return null;
        }

        // RetainedViewState extends RetainedPresenterState, so the inherited onCreate can still
        // read the presenter from this object.
        return new RetainedViewState<>(presenter, viewState, retained);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        MvpActivityView<View, Presenter> callback = (MvpActivityView<View, Presenter>)this.callback;

        RetainedViewState<View, Presenter> retainedState
                = (RetainedViewState<View, Presenter>) callback.getLastCustomNonConfigurationInstance();

        // The in-memory view state is set first so that restoreViewState finds it and does not
        // rebuild a state from the bundle.
        if (retainedState != null && retainedState.viewState != null) {
            callback.setViewState(retainedState.viewState);
        }

        // restoreViewState must run before applyViewState, because it sets the flag that decides
        // whether a state is applied.
        ViewStateMvpDelegate<View, Presenter> viewStateDelegate = (ViewStateMvpDelegate<View, Presenter>)getPresenterDelegate();
        viewStateDelegate.restoreViewState(savedInstanceState);
        viewStateDelegate.applyViewState();
    }

    @Override
    public EventBusMvpDelegate<View, Presenter> getPresenterDelegate() {
        if (delegate == null) {
            // It is created once and cached in the inherited field, so every call returns the same
            // delegate and its hasViewState flag persists between calls.
            delegate = new ViewStateMvpDelegate<>((MvpViewStateCallback<View, Presenter>)callback);
        }
        return delegate;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        final ViewStateMvpDelegate<View, Presenter> viewStateDelegate =
                (ViewStateMvpDelegate<View, Presenter>)getPresenterDelegate();
        viewStateDelegate.saveViewState(bundle);
    }
}
