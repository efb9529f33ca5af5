/*
 * Connects an activity's lifecycle callbacks to a presenter through the EventBusMvpDelegate
 * returned by getPresenterDelegate. onCreate reuses a presenter kept across a configuration change
 * when one is available; otherwise the delegate restores or creates one from the extras. It then
 * attaches the view. onStart and onStop register and unregister the presenter with the event bus,
 * and onDestroy detaches it. The remaining callbacks are empty here so subclasses can fill them
 * in.
 */
package mvp;

import android.os.Bundle;

import app.core.BasePresenter;
import app.core.ViewIdentifiable;

public class ActivityMvpDelegate<View extends ViewIdentifiable, Presenter extends BasePresenter<View>>
        implements MvpDelegate {

    /**
     * Stays null in this class; subclasses create and cache it in getPresenterDelegate.
     */
    public EventBusMvpDelegate<View, Presenter> delegate;
    public MvpActivityCallback<View, Presenter> callback;

    public ActivityMvpDelegate(MvpActivityCallback<View, Presenter> callback) {
        if (callback == null) throw new NullPointerException("MvpDelegateCallback is null!");
        this.callback = callback;
    }

    @Override
    public void onContentChanged() {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle bundle) {
        // The cast assumes the host retained a RetainedPresenterState; an object of any other type
        // throws ClassCastException.
        RetainedPresenterState<View, Presenter> retainedState
                = (RetainedPresenterState<View, Presenter>) callback.getLastCustomNonConfigurationInstance();

        if (retainedState != null && retainedState.presenter != null) {
            callback.setPresenter(retainedState.presenter);
        } else {
            getPresenterDelegate().restorePresenter(callback.getExtras());
        }

        getPresenterDelegate().attachView();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void onDestroy() {
        getPresenterDelegate().detachViewWithRetain();
    }

    @Override
    public void detachView() {

    }

    @Override
    public void onStart() {
        getPresenterDelegate().registerEventBus();
    }

    @Override
    public void onStop() {
        getPresenterDelegate().unregisterEventBus();
    }

    @Override
    public Object retainState() {
        return null;
    }

    // Subclasses supply the delegate
    public EventBusMvpDelegate<View, Presenter> getPresenterDelegate() {
        // Until a subclass overrides this, onCreate, onStart, onStop and onDestroy all fail here.
        throw new NullPointerException();
    }
}
