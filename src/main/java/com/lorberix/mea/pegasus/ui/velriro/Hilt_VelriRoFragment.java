/*
 * Sets up injection for VelriRoFragment, a PgsComposeFragment: attaching wraps the host context
 * and then injects the fragment once through the component cast to VelriRoFragmentInjector. The
 * component comes from a FragmentComponentManager that componentManager builds lazily, and every
 * generatedComponent call shares it. getContext returns the shared wrapper, while
 * onGetLayoutInflater wraps each inflater anew.
 */
package com.lorberix.mea.pegasus.ui.velriro;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import ia0.DefaultViewModelFactories;

import ja0.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.passenger.separation.VelriRoFragmentInjector;

public abstract class Hilt_VelriRoFragment extends PgsComposeFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean disableContextWrapper;
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Stays true after the first injectFragment, so later attaches of the same instance skip
     * injection.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injection happens during attach, so the injected fields are set before onCreate and view
        // creation run.
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper created for one activity must not be reused with another
        boolean sameActivity = true;
        // Skipped on first attach because no wrapper exists yet. After that, the wrapper's
        // activity must be the one now attaching, or checkState throws with the message below.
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
            disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Lazily created with double-checked locking
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from building two managers.
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!injected) {
            // After the flag is set, the result of generatedComponent is cast to
            // VelriRoFragmentInjector. A component lacking that interface makes the cast throw
            // ClassCastException.
            injected = true;
            ((VelriRoFragmentInjector) generatedComponent()).injectVelriRoFragment(
                    UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // When the flag is true, the wrapper is still returned after detach, because
        // initContextWrapper keeps an existing wrapper.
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
