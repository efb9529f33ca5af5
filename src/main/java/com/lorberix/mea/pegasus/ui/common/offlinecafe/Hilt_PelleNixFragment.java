/*
 * Sets up injection for a compose-based fragment. On attach it creates one context wrapper and
 * then injects through FragmentInjectorComponent, which it gets from a FragmentComponentManager
 * built on first use. getContext and the layout inflater expose wrapped contexts, and view models
 * come from Hilt's fragment factory. Both onAttach overloads can run, so the one-time flags keep
 * the wrapper and the injection from repeating.
 */
package com.lorberix.mea.pegasus.ui.common.offlinecafe;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.Preconditions;

import app.ui.FragmentInjectorComponent;

public abstract class Hilt_PelleNixFragment extends PgsComposeFragment
        implements GeneratedComponentManager<Object> {

    /**
     * Built once on the first attach; getContext returns it in place of the host context.
     */
    public ContextWrapper componentContext;

    /**
     * Copied from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext
     * still returns the wrapper after detach.
     */
    public boolean isHiltContext;

    // FragmentComponentManager instance
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A retained fragment reattached to another activity would keep a wrapper for the old one,
        // so the new activity must match.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }

    private void initializeContext() {
        // Only the first call creates the wrapper; every later call is a no-op.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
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

    public void injectIfNeeded() {
        if (!injected) {
            // Marked before the call, so a second attach or a thrown injector never triggers
            // another injection.
            injected = true;
            ((FragmentInjectorComponent) generatedComponent()).injectPelleNixFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached fragments report null unless isHiltContext is set.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets inflated views reach this fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
