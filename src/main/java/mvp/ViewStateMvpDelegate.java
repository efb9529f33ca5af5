/*
 * Manages a view state alongside the presenter. restoreViewState finds or builds the state and
 * records in hasViewState whether one is available. applyViewState then applies that state to the
 * view, or reports that none exists, and saveViewState writes the state into the outgoing Bundle.
 * The flag is the only link between these calls, so restoreViewState has to run before
 * applyViewState.
 */
package mvp;

import android.os.Bundle;

import app.core.BasePresenter;
import app.core.ViewIdentifiable;
import app.core.ViewStateHolder;

public class ViewStateMvpDelegate<View extends ViewIdentifiable, Presenter extends BasePresenter<View>> extends EventBusMvpDelegate<View, Presenter> {

    /**
     * Becomes true once a state is known to exist, whether it came from memory, from the bundle,
     * or from a save where the host reports a change. Only restoreViewState sets it back to false;
     * apply and save never reset it.
     */
    public boolean hasViewState = false;

    public ViewStateMvpDelegate(MvpViewStateCallback<View, Presenter> callback) {
        super(callback);
    }

    public boolean applyViewState() {
        MvpViewStateCallback<View, Presenter> callback = (MvpViewStateCallback<View, Presenter>)this.callback;
        if (hasViewState) {
            final boolean retained = callback.hasViewStateChanged();
            // The host sees restoring as true only while onViewDetached runs on the state.
            callback.setViewStateRestoring(true);
            callback.getViewState().onViewDetached(callback.getView2(), retained);
            callback.setViewStateRestoring(false);
            callback.onViewStateApplied(retained);
            return true;
        }
        callback.onNoViewState();
        return false;
    }

    public boolean restoreViewState(Bundle bundle) {
        MvpViewStateCallback<View, Presenter> callback = (MvpViewStateCallback<View, Presenter>)this.callback;
        // A state already in memory, such as one carried over by ActivityMvpDelegateImpl, takes
        // priority, and the bundle is then not read.
        if (callback.getViewState() != null) {
            hasViewState = true;
            return true;
        }
        // Otherwise a fresh state is created. If the host returns null, there is nothing to
        // restore and hasViewState keeps its previous value.
        callback.setViewState(callback.createViewState());
        if (callback.getViewState() == null) {
            return false;
        }
        if (bundle != null) {
            // The fresh state restores itself from the bundle and may return a different holder,
            // which replaces it. With no bundle or a null result, the fresh state stays set but
            // hasViewState becomes false.
            final ViewStateHolder viewState = callback.getViewState().restoreState(bundle);
            if (viewState != null) {
                callback.setViewState(viewState);
                hasViewState = true;
                return true;
            }
        }
        hasViewState = false;
        return false;
    }

    public void saveViewState(Bundle bundle) {
        MvpViewStateCallback<View, Presenter> callback = (MvpViewStateCallback<View, Presenter>)this.callback;
        if (callback == null) {
            throw new NullPointerException("ViewStateDelegateCallback can not be null");
        }
        final boolean retained = callback.hasViewStateChanged();
        if (callback.getViewState() != null) {
            callback.getViewState().saveState(bundle);
        }
        // Only a reported change sets the flag; an unchanged state is still saved but leaves the
        // flag as it was.
        if (retained) {
            hasViewState = true;
        }
    }
}
