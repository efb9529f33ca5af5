/*
 * Lets the payment summary fragment receive its dependencies and a component-aware context when it
 * attaches. Both onAttach overloads first make sure a ContextWrapper from FragmentComponentManager
 * exists, then call injectFragment. That method looks up the PaymentSummaryComponent through the
 * lazily built component manager and injects the concrete PaymentSummaryFragment. The injected
 * flag limits injection to one run per instance, even when both overloads fire on a single attach.
 * getContext and onGetLayoutInflater hand out the wrapped context, and
 * getDefaultViewModelProviderFactory passes the superclass factory to DefaultViewModelFactories as
 * the fallback.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import flags.FragmentGetContextFix;

import injectors.PaymentSummaryComponent;

import lifecycle.DefaultViewModelFactories;

import managers.FragmentComponentManager;

import internal.GeneratedComponentManager;
import internal.Preconditions;
import internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_PaymentSummaryFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager {

    /**
     * Created by the first attach or getContext call and then kept for the life of the instance;
     * onAttach(Activity) compares its activity with the one now attaching.
     */
    public ContextWrapper contextWrapper;

    /**
     * Read from FragmentGetContextFix at the moment the wrapper is created; when true, getContext
     * still returns the wrapper after the base fragment's own context has become null.
     */
    public boolean fallbackContextEnabled;

    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager once
     * another thread has published it.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A fragment kept across a change of activity would hold a wrapper over the old activity;
        // this check throws instead of injecting against that stale context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    private void ensureContextWrapper() {
        // Only the first call builds the wrapper, so every later attach reuses the context
        // captured at that point.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fallbackContextEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Lazily creates the {@link FragmentComponentManager} using double-checked locking.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Creates the {@link FragmentComponentManager} that this host uses to interact with hilt.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the fragment's dependencies once per instance.
     */
    public void injectFragment() {
        if (this.injected) {
            return;
        }
        // The flag is set before inject runs, so an inject that throws is not retried on the next
        // attach.
        this.injected = true;
        ((PaymentSummaryComponent) this.generatedComponent()).inject(
                UnsafeCasts.<PaymentSummaryFragment>unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // When detached and with no fallback, return null as a plain fragment would, rather than
        // the wrapper.
        if (super.getContext() == null && !fallbackContextEnabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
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
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the base inflater's settings, while views inflated through the clone
        // receive the component-aware wrapper as their context.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
