/*
 * Hilt base for the saved-account detail fragment. On attach it wraps the host context in a
 * component-aware wrapper and then injects the fragment once through the component for this
 * screen. A lazily built component manager serves both generatedComponent and injection.
 * getContext, the layout inflater and the ViewModel factory all route through that wrapper or
 * through Hilt's factory, so views and ViewModels created by the fragment can reach its bindings.
 * Each onAttach overload sets up the wrapper before it injects.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import accounts.SavedAccountDetailComponent;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SavedAccountDetailFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Holds the get-context fix flag, read once when the wrapper is made. getContext uses it to
     * decide whether a null base context still yields the wrapper.
     */
    public boolean disableGetContext;
    /**
     * Declared volatile so that the unlocked first check in getComponentManager sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards against a second injection when both onAttach overloads run for the same attach.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The wrapper is cached and never reset, so a fragment attached again to a different
        // activity would keep the old one; this check throws in that case instead.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextIfNeeded();
        injectIfNeeded();
    }

    private void initContextIfNeeded() {
        if (this.componentContext == null) {
            // Runs only while the wrapper is null, so later attaches reuse this wrapper and the
            // flag read next to it.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the manager is created only once.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        // Set before injecting, so a failing inject call is not retried on a later attach.
        this.injected = true;
        ((SavedAccountDetailComponent) generatedComponent()).inject((SavedAccountDetailFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Stays null before attach unless the get-context fix is disabled.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContextIfNeeded();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels requested without an explicit factory are
        // created through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into the wrapper lets views inflated by this fragment reach its
        // component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }
}
