/*
 * Fragment counterpart of the activity delegate, mapping fragment lifecycle callbacks onto the
 * EventBusMvpDelegate from getPresenterDelegate. The presenter is restored or created from the
 * fragment arguments and attached when the view is created. It is detached when the view is
 * destroyed and is registered on the event bus between onStart and onStop. Unlike the activity
 * delegate, this class does not look for a presenter retained across configuration changes.
 */
package mvp;

import android.app.Activity;
import android.os.Bundle;

import app.core.BasePresenter;
import app.core.ViewIdentifiable;

public class FragmentMvpDelegate<View extends ViewIdentifiable, Presenter extends BasePresenter<View>>
        implements MvpFragmentLifecycle<View, Presenter> {

    public MvpFragmentCallback<View, Presenter> callback;
    /**
     * Stays null in this class; subclasses create it in getPresenterDelegate.
     */
    public EventBusMvpDelegate<View, Presenter> delegate;

    public FragmentMvpDelegate(MvpFragmentCallback<View, Presenter> callback) {
        if (callback == null) throw new NullPointerException("MvpDelegateCallback is null!");
        this.callback = callback;
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onAttachActivity(Activity activity) {

    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        // Restoring must come before attaching, because attachView reads the presenter through
        // getPresenter, which throws when none is set.
        getPresenterDelegate().restorePresenter(callback.getArguments2());
        getPresenterDelegate().attachView();
    }

    @Override
    public void onViewStateRestore(Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroyView() {
        // Detaching is tied to the view rather than the fragment, so a fragment whose view is
        // rebuilt detaches and attaches again each time.
        getPresenterDelegate().detachViewWithRetain();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {
        getPresenterDelegate().registerEventBus();
    }

    @Override
    public void onStop() {
        getPresenterDelegate().unregisterEventBus();
    }

    // Subclasses supply the delegate
    public EventBusMvpDelegate<View, Presenter> getPresenterDelegate() {
        // Until a subclass overrides this, every callback that needs the delegate fails here.
        throw new NullPointerException();
    }
}
