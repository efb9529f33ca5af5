/*
 * Connects the check-in passenger form fragment to Hilt. The component is built on first use and
 * injected into the fragment during attach. The first attach creates a context wrapper and records
 * the context flag, and inject() then requests the component through componentManager(). Later
 * attaches to the same activity change nothing, while an attach to another activity fails the
 * state check. The inflater, the view-model factory and getContext all reuse Hilt's wrappers for
 * this fragment.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form;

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

import passengerinfoinjection.CheckinPassengerInfoFormInjector;

/**
 * The generic bounds are passed on to MvpFragment unchanged. Only CheckinPassengerInfoFormFragment
 * survives the cast in inject().
 */
public abstract class Hilt_CheckinPassengerInfoFormFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager {
    /**
     * Holds the first host's context for the life of the instance, because initContext never
     * rebuilds it.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext still returns the cached wrapper after the fragment has detached.
     */
    public boolean disableGetContext;
    /**
     * Volatile, which keeps the lock-free first check in componentManager() correct.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injector call. If that call throws, injection is not attempted again.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // The base attach has to run first, because the wrapper is built from super.getContext().
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Compares the activity behind the cached wrapper with the incoming one. A null wrapper,
        // as on the first attach, always passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // When the other onAttach overload already ran, this call finds the injected flag set and
        // skips injection.
        inject();
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same context that was just wrapped, and only once.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models that Hilt does not provide are created by the superclass factory passed in
        // here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // A detached fragment yields null here unless the flag keeps the old wrapper in use.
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
        // Gives inflated views a context that resolves to this fragment's Hilt component.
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
        // Runs under componentLock, and only while componentManager is still null.
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((CheckinPassengerInfoFormInjector) generatedComponent()).inject((CheckinPassengerInfoFormFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
