/*
 * Injects a Compose-based fragment from its Hilt fragment component the first time it attaches.
 * The attach callbacks first create a context wrapper and then run injection, and each step runs
 * only once for each instance. The wrapper is then reused by getContext, while the inflater and
 * the view-model factory are wrapped so they can reach the same component. A component manager is
 * created lazily to supply that component.
 */
package com.lorberix.mea.pegasus.ui.checkin.grouppnr;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsComposeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.checkin6.GroupPnrFragmentInjector;

/**
 * Has no type parameters, unlike the MVP variants. The concrete subclass must be GroupPnrFragment,
 * or the cast in inject() fails.
 */
public abstract class Hilt_GroupPnrFragment extends PgsComposeFragment implements GeneratedComponentManager {
    /**
     * Created from the first attached context and never replaced, even after the fragment
     * detaches.
     */
    public ContextWrapper contextWrapper;
    /**
     * Captured at the same moment as the wrapper, and never read again.
     */
    public boolean disableGetContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Plain boolean. It is read and written only from the attach callbacks.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // Called before initContext so that the base context exists by the time it is wrapped.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes on the first attach, and on a re-attach only when the new activity matches the
        // wrapped one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            // Both fields are filled in together here, so a non-null wrapper always means the flag
            // has been read too.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null only when the framework reports no context and the flag leaves that
        // behaviour on.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper for this fragment, so Hilt can resolve its
        // dependencies from views.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking so the manager is created only once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // The second null check catches a manager that another thread built while this
                    // one was waiting for the lock.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The first call injects, and any later call returns without doing anything.
            this.injected = true;
            ((GroupPnrFragmentInjector) generatedComponent()).injectGroupPnrFragment((GroupPnrFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
