/*
 * Connects a presenter-based fragment to Hilt by building a fragment component the first time it
 * is needed and injecting into the fragment when it attaches. Both attach overloads run the same
 * two steps in order: create the context wrapper, then inject. Both steps are guarded, so repeated
 * calls are harmless. getContext, onGetLayoutInflater and the default view-model factory hand out
 * objects that can reach the same component.
 */
package com.lorberix.mea.pegasus.ui.checkin.flightlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

import app.checkin.flightlist.CheckInFlightListFragmentInjector;

/**
 * V and P are passed straight to MvpFragment. inject() casts this to CheckInFlightListFragment, so
 * any other subclass fails there with a ClassCastException.
 */
public abstract class Hilt_CheckInFlightListFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager {
    /**
     * Stays null until the first attach. Once set, it fixes which activity the fragment may be
     * attached to.
     */
    public ContextWrapper contextWrapper;
    /**
     * Decides whether getContext keeps returning the wrapper after the fragment detaches.
     */
    public boolean disableGetContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager. All other state is touched from the lifecycle
     * callbacks without this lock.
     */
    public final Object componentLock = new Object();
    /**
     * Makes inject() one-shot, because both attach overloads call it.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // The superclass attach must finish first, because initContext reads super.getContext().
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A fragment whose wrapper points to activity A fails this check when it attaches to
        // activity B.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            // The wrapper is built only once, so attaching again later reuses the context from the
            // first attach.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory takes over view-model creation and falls back to the superclass factory
        // for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // With the flag off, a detached fragment reports no context even though a wrapper is
        // cached.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // The first call builds the manager, and every later call reuses it.
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that leads back to this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking so the manager is created only once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        // Runs inside the lock in componentManager(), at most once for each instance.
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Setting the flag first means a failure during inject is not retried on a later
            // attach.
            this.injected = true;
            ((CheckInFlightListFragmentInjector) generatedComponent()).inject((CheckInFlightListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
