/*
 * Connects this fragment base class to Hilt's dependency graph. On attach it wraps the host
 * context once, then takes the component from the fragment component manager and passes the
 * concrete SetPasswordFragment to SetPasswordFragmentInjector. One lazily built component manager
 * is shared by inject and generatedComponent. The wrapped context is returned by getContext and is
 * also given to the layout inflater, so views reach the same component. inject relies on onAttach
 * having run, because the manager finds the component through the attached host activity.
 */
package com.lorberix.mea.pegasus.ui.membership.setpassword;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;
import app.setpassword.SetPasswordFragmentInjector;
import mvp2.BackNavigationWarningHost;

public abstract class Hilt_SetPasswordFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends ViewBinding> extends MvpBindingFragment<V, P, VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean contextRetained;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextOnce();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Rejects a second attach to a different activity, since the wrapper and the injected
        // objects would still point at the old one; a null wrapper means this is the first attach,
        // so the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextOnce();
        inject();
    }

    private void initContextOnce() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the library flag says the fix is disabled, contextRetained becomes true and
            // getContext keeps returning the wrapper even after the base context is gone.
            contextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // check inside stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Set before injecting because Fragment.onAttach(Context) also calls
            // onAttach(Activity), so one attach reaches inject twice and only the first call
            // injects.
            injected = true;
            SetPasswordFragmentInjector injector = (SetPasswordFragmentInjector) generatedComponent();
            // Works only when this object really is a SetPasswordFragment; any other subclass
            // fails here with ClassCastException.
            SetPasswordFragment setPasswordFragment = (SetPasswordFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(setPasswordFragment);
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextRetained) {
            return null;
        }
        initContextOnce();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper around the original inflater, so views inflated for this
        // fragment resolve the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
