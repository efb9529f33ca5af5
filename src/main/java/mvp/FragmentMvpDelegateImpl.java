/*
 * Adds view-state handling to the fragment delegate through a ViewStateMvpDelegate created on
 * first use. The view state is restored in onViewStateRestore, applied in onActivityCreated and
 * written to the Bundle in onSaveInstanceState.
 */
package mvp;

import android.os.Bundle;

import app.core.BasePresenter;
import app.core.ViewIdentifiable;

public class FragmentMvpDelegateImpl<View extends ViewIdentifiable, Presenter extends BasePresenter<View>>
        extends FragmentMvpDelegate<View, Presenter> {
    public FragmentMvpDelegateImpl(MvpFragmentCallback<View, Presenter> callback) {
        super(callback);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // If onViewStateRestore has not run first, hasViewState is still false and the callback's
        // onNoViewState runs instead of applying a state.
        super.onActivityCreated(savedInstanceState);
        ((ViewStateMvpDelegate<View, Presenter>)getPresenterDelegate()).applyViewState();
    }

    @Override
    public void onViewStateRestore(Bundle savedInstanceState) {
        super.onViewStateRestore(savedInstanceState);

        ((ViewStateMvpDelegate<View, Presenter>)getPresenterDelegate()).restoreViewState(savedInstanceState);
    }

    @Override
    public EventBusMvpDelegate<View, Presenter> getPresenterDelegate() {
        if (delegate == null) {
            // The cast needs the fragment callback to also implement MvpViewStateCallback. The
            // same instance is reused for all later calls.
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
