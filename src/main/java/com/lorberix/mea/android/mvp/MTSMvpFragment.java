package com.lorberix.mea.android.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.lorberix.mea.android.core.fragments.MTSFragment;

import app.core.BasePresenter;
import app.core.ClassInstantiator;
import app.core.DialogListener;
import app.core.PresenterLifecycle;
import app.core.ViewIdentifiable;
import app.core.ViewStateHolder;

import mvp.FragmentMvpDelegateImpl;
import mvp.MvpFragmentCallback;
import mvp.MvpFragmentLifecycle;
import mvp.MvpViewHost;
import mvp.MvpViewStateCallback;

/**
 * A {@link MTSFragment} that is a {@link ViewIdentifiable} and keeps a {@link ViewStateHolder}.
 * It holds an {@link MvpFragmentLifecycle} and forwards its lifecycle calls to it. That lifecycle
 * works with this fragment through {@link MvpFragmentCallback} and {@link MvpViewStateCallback}.
 * <p>
 * Subclasses create the presenter in {@link #createPresenter()}.</p>
 */

public abstract class MTSMvpFragment<View extends ViewIdentifiable, Presenter extends BasePresenter<View>> extends MTSFragment implements MvpViewStateCallback<View, Presenter>, MvpFragmentCallback<View, Presenter>, ViewIdentifiable {

    /**
     * {@link MvpFragmentLifecycle} that used to handle fragment lifecyle
     */
    public MvpFragmentLifecycle<View, Presenter> mvpDelegate;
    /**
     * Should hold a unique id corresponding to fragment
     */
    public int fragmentId;
    /**
     * {@link Presenter} that is used to handle view requests and process it
     */
    public Presenter presenter;

    /**
     * Holds 'this' fragment state
     */
    public ViewStateHolder<View> viewHolder;

    /**
     * Starts false and changes only through setViewStateRestoring(), which stores its restoring
     * flag here.
     */
    public boolean userVisible = false;

    /**
     * Sets up view state via parameter
     *
     * @param viewHolder
     */
    @Override
    public void setViewState(ViewStateHolder<View> viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Sets the variable to value of its param. Used at fragment
     * initialization.
     *
     * @param restoring
     */
    @Override
    public void setViewStateRestoring(boolean restoring) {
        this.userVisible = restoring;
    }

    /**
     * Abstract method handled by child classes.
     *
     * @return {@link Presenter}
     */
    public abstract Presenter createPresenter();

    /**
     * Returns the arguments of this fragment.
     *
     * @return {@link #getArguments()}
     */
    @Override
    public Bundle getArguments2() {
        return getArguments();
    }

    /**
     * If bundle has "fragment.presenter" then gets its string value and calls {@link ClassInstantiator#instantiate(String)}. Sets the created presenter to return value.
     * In the False case it calls {@link #createPresenter()}
     *
     * @param bundle
     * @return {@link Presenter}
     */
    @Override
    public Presenter createPresenter(Bundle bundle) {
        // A null bundle, or one without "fragment.presenter", falls back to the subclass's
        // createPresenter().
        if (bundle != null && bundle.containsKey("fragment.presenter")) {
            String name = bundle.getString("fragment.presenter");
            // The cast is checked only against BasePresenter, since the type variable Presenter is
            // erased to its bound; a mismatched presenter class fails later, at first typed use.
            presenter = (Presenter) ClassInstantiator.instantiate(name);
            return presenter;
        }
        // This path returns the presenter without assigning the presenter field.
        return createPresenter();
    }

    /**
     * if null assigns Delegate it {@link FragmentMvpDelegateImpl} by invoking constructur.
     *
     * @return the lifecycle delegate
     */
    public MvpFragmentLifecycle<View, Presenter> getMvpDelegate() {
        // Created on first use, so whichever lifecycle callback runs first gets the same delegate,
        // and every later call reuses it.
        if (mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    /**
     * Returns field {@link Presenter}
     *
     * @return
     */
    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * Simple setter for presenter field
     *
     * @param presenter
     */
    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns {@link #getRetainInstance()}.
     *
     * @return whether this fragment is retained
     */
    @Override
    public boolean hasViewStateChanged() {
        // Reports the fragment's retain-instance flag.
        return getRetainInstance();
    }

    /**
     * Casts given {@link PresenterLifecycle} to {@link BasePresenter} and calls
     * {@link #setPresenter(Presenter)}.
     *
     * @param presenterLifecycle
     */
    public void injectPresenter(PresenterLifecycle presenterLifecycle) {
        // The cast goes through BasePresenter<?> because PresenterLifecycle and Presenter are
        // unrelated types to the compiler; at runtime it is checked only against BasePresenter.
        setPresenter((Presenter) (BasePresenter<?>) presenterLifecycle);
    }

    /**
     * Returns "this"
     *
     * @return
     */
    @Override
    public View getView2() {
        // Unchecked cast: the concrete subclass must implement its View type, or callers get a
        // ClassCastException when they use the result.
        return (View) this;
    }

    /**
     * @param savedInstanceState
     * @link Fragment#onActivityCreated(Bundle). At this class it calls {@link #getMvpDelegate()} and delegates it {@link FragmentMvpDelegateImpl#onViewStateRestore(Bundle)}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMvpDelegate().onViewStateRestore(savedInstanceState);
    }

    /**
     * @param activity
     * @link Fragment#onAttach(Activity). At this class it calls {@link #getMvpDelegate()} and delegates it {@link FragmentMvpDelegateImpl#onAttachActivity(Activity)}
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getMvpDelegate().onAttachActivity(activity);
    }

    /**
     * @param savedInstanceState
     * @link Fragment#onCreate(Bundle). At this class it calls {@link #getMvpDelegate()} and delegates it {@link FragmentMvpDelegateImpl#onCreate(Bundle)}
     * {@link #fragmentId} is the hashcode of this fragment if savedInstanceState is null, else the saved "fragment.id"
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First creation uses hashCode(); after recreation the saved value is restored, so the id
        // stays the same for the fragment's whole saved-state life. A saved bundle without
        // "fragment.id" yields 0. It is set before the delegate's onCreate, so getActivityId()
        // already returns it there.
        fragmentId = savedInstanceState == null ? hashCode() : savedInstanceState.getInt("fragment.id");
        getMvpDelegate().onCreate(savedInstanceState);
    }

    /**
     * @link Fragment#onDestroy(). At this class it calls {@link #getMvpDelegate()} and delegates it {@link FragmentMvpDelegateImpl#onDestroy()}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    /**
     * @link Fragment#onDestroyView(). At this class it calls {@link #getMvpDelegate()} and delegates it {@link FragmentMvpDelegateImpl#onDestroyView()}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }

    /**
     * @link Fragment#onDetach(). At this class it calls {@link #getMvpDelegate()} and delegates it {@link FragmentMvpDelegateImpl#onAttach()}
     */
    @Override
    public void onDetach() {
        super.onDetach();
        getMvpDelegate().onAttach();
    }

    /**
     * @link Fragment#onPause()(). At this class it calls {@link #getMvpDelegate()} and delegates it {@link FragmentMvpDelegateImpl#onPause()}}
     */
    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    /**
     * @link Fragment#onResume() (). At this class it calls {@link #getMvpDelegate()} and delegates it {@link FragmentMvpDelegateImpl#onResume()}
     */
    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    /**
     * @param outState
     * @link Fragment#onSaveInstanceState(). At this class it calls {@link #getMvpDelegate()} and delegates it {@link FragmentMvpDelegateImpl#onSaveInstanceState(Bundle)} ()}.
     * also {@link #fragmentId} is saved as "fragment.id" to outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
        // The key must match the one read in onCreate(); it is written after the delegate has
        // saved its own state.
        outState.putInt("fragment.id", fragmentId);
    }

    /**
     * @link Fragment#onStart()(). At this class it calls {@link #getMvpDelegate()} and delegates it {@link FragmentMvpDelegateImpl#onStart()}
     */
    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    /**
     * @link Fragment#onStop()(). At this class it calls {@link #getMvpDelegate()} and delegates it {@link FragmentMvpDelegateImpl#onStop()}}
     */
    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    /**
     * @param view
     * @param savedInstanceState
     * @link Fragment#onViewCreated(View, Bundle)(). At this class it calls {@link #getMvpDelegate()} and delegates it {@link FragmentMvpDelegateImpl#onViewCreated(View, Bundle)}
     */
    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    /**
     * @param savedInstanceState
     * @link Fragment#onViewStateRestored(Bundle)(). At this class it calls  {@link #getMvpDelegate()} and delegates it {@link FragmentMvpDelegateImpl#onActivityCreated(Bundle)}
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    /**
     * Returns field {@link #viewHolder}
     *
     * @return
     */
    @Override
    public ViewStateHolder getViewState() {
        return viewHolder;
    }

    /**
     * At this class it does nothing
     *
     * @param b
     */
    @Override
    public void onViewStateApplied(boolean b) {
    }

    /**
     * Returns boolean value true if {@link #getActivity()} is not null and chaging configurations and {@link Fragment#getRetainInstance()}.
     * If not returns false.
     *
     * @return
     */
    @Override
    public boolean isFinishing2() {
        Activity activity = getActivity();
        boolean changingConfig = activity != null && activity.isChangingConfigurations();
        // True only when the fragment is retained and its activity is changing configuration; a
        // detached fragment (null activity) gives false.
        return getRetainInstance() && changingConfig;
    }

    /**
     * Returns boolean true if {@link #getActivity()} is not finishing and this fragment is not {@link Fragment#isRemoving()}.
     * If not returns false.
     *
     * @return
     */
    @Override
    public boolean isChangingConfigurations2() {
        // Requires an attached fragment: getActivity() must be non-null here.
        return !getActivity().isFinishing() && !isRemoving();
    }

    /**
     * Returns the unique id of this fragment.
     *
     * @return {@link #fragmentId}
     */
    @Override
    public int getActivityId() {
        return fragmentId;
    }


    /**
     * Returns the presenter of the parent fragment, or of the activity if there is no parent fragment.
     */
    @Override
    public DialogListener getPresenterState() {
        DialogListener dialogListener;
        // A top-level fragment asks its activity; a nested one asks its parent fragment. That host
        // must implement MvpViewHost, and its presenter must be a DialogListener, or a
        // ClassCastException is thrown.
        if (getParentFragment() == null && getActivity() instanceof app.mvp.base.MvpActivity) {
            // The presenter-driven activities answer through their own presenter.
            dialogListener = (DialogListener) ((app.mvp.base.MvpActivity<?, ?>) getActivity()).getPresenter();
        } else if (getParentFragment() == null) {
            dialogListener = (DialogListener) ((MvpViewHost) getActivity()).getPresenter();
        } else {
            dialogListener = (DialogListener) ((MvpViewHost) getParentFragment()).getPresenter();
        }
        return dialogListener;

    }
}
