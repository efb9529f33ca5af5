/*
 * Sets up injection for AvailableCampaignsFragment: each onAttach overload first makes sure a
 * context wrapper exists, then injects the fragment once through the component cast to
 * CampaignFragmentInjector. generatedComponent reads a component manager that componentManager
 * builds on first use and then reuses. getContext returns the same wrapper, and
 * onGetLayoutInflater and getDefaultViewModelProviderFactory route inflation and view models
 * through FragmentComponentManager and DefaultViewModelFactories.
 */
package com.lorberix.mea.pegasus.ui.payment.campaign;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import ia0.DefaultViewModelFactories;

import ja0.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

import app.campaign4.CampaignFragmentInjector;

public abstract class Hilt_AvailableCampaignsFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean disableContextWrapper;
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Makes injectFragment run the injector only once per instance. It is set before the injector
     * call, so a nested call during injection returns at once.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper created for one activity must not be reused with another
        boolean sameActivity = true;
        // The activity found behind an existing wrapper is compared by reference, and any other
        // activity fails the checkState that follows.
        if (this.componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the host context at the moment the wrapper is made, and never updated
            // later.
            disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Lazily created with double-checked locking
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    public FragmentComponentManager createComponentManager() {
        // In this class it is called only from componentManager, inside the lock, so by default
        // each fragment has one manager.
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((CampaignFragmentInjector) generatedComponent()).injectAvailableCampaignsFragment(
                    UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment reports no context unless the flag is set. In that case the wrapper
        // is created if needed and returned.
        if (super.getContext() == null && !disableContextWrapper) {
            return null;
        }
        initContextWrapper();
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater onto a new wrapper built from the inflater itself rather
        // than reusing componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
