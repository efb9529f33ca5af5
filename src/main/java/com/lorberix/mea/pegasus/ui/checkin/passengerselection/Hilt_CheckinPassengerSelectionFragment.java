/*
 * Adds dependency injection to a presenter-based passenger-selection fragment. Attaching builds a
 * context wrapper once and injects the fragment through CheckinPassengerSelectionFragmentInjector,
 * which is obtained from a component manager created lazily under a lock. The overridden
 * getContext, view-model factory and layout inflater hand out objects bound to this fragment's
 * component, so the context wrapper has to be built in onAttach before they are used.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerselection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import checkin.CheckinPassengerSelectionFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_CheckinPassengerSelectionFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V,P> implements GeneratedComponentManager {

    public ContextWrapper componentContext;

    /**
     * Set only together with componentContext; if true, getContext returns the cached wrapper even
     * when the fragment has no host context.
     */
    public boolean disableGetContextFix;

    /**
     * Read outside the lock in getComponentManager, so volatile is what lets that unlocked check
     * see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before inject runs, so a repeat onAttach or a call made during injection does not inject
     * a second time.
     */
    public boolean injected = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Throws when the fragment already holds a wrapper for one activity and is attached to
        // another.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated once alongside the wrapper; later getContext calls reuse this flag rather
            // than rereading it.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // When detached with the fix on, null is returned, as a plain fragment would, instead of
        // the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The outer test skips locking once the manager exists; the inner test stops two racing
        // threads from each creating one.
        if (componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((CheckinPassengerSelectionFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory, which remains the delegate for view models not
        // created through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));

    }

}
