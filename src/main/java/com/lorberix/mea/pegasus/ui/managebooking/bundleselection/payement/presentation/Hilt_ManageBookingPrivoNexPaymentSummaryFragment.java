/*
 * Connects a payment-summary fragment to Hilt: on attach it wraps the host context, builds a
 * fragment component on demand and injects the subclass once through AutomatedCheckinUIModel. Both
 * onAttach overloads run initializeComponentContext and then inject, in that order, so the wrapper
 * exists before generatedComponent is first asked for. componentManager() creates the
 * FragmentComponentManager lazily under componentLock, and getContext, the view model factory and
 * the layout inflater all read this shared state.
 */
package com.lorberix.mea.pegasus.ui.managebooking.bundleselection.payement.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.privonex.AutomatedCheckinUIModel;

import com.lorberix.mea.pegasus.core.base.PgsComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for ManageBookingPrivoNexPaymentSummaryFragment that attaches a Hilt component to the
 * fragment and injects it through AutomatedCheckinUIModel on first attach.
 */
public abstract class Hilt_ManageBookingPrivoNexPaymentSummaryFragment extends PgsComposeFragment implements GeneratedComponentManager {

    /**
     * Wrapper around the host context, made once on the first attach and kept from then on;
     * getContext hands this out in place of the raw context.
     */
    public ContextWrapper componentContext;

    /**
     * Read from the host context at the same moment the wrapper is made; when true, getContext
     * keeps returning the wrapper even while the fragment is detached.
     */
    public boolean getContextFixDisabled;

    /**
     * Volatile so that the unlocked first check in componentManager() sees a fully built manager
     * from any thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Never reset in this class, so a detach followed by a new attach does not inject a second
     * time.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @SuppressWarnings({"deprecation", "DeprecatedIsStillUsed"})
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws when an earlier attach already made a wrapper for a different activity, because
        // that wrapper is kept and would still lead to the old activity.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Runs its body only once: later calls keep the first wrapper and flag, which is why
        // attaching to a different activity is rejected in onAttach(Activity).
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. Subclasses can override to create custom component managers.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the component call, so even a call that throws is never
            // repeated on a later attach.
            injected = true;
            ((AutomatedCheckinUIModel) generatedComponent())
                    .inject(UnsafeCasts.<ManageBookingPrivoNexPaymentSummaryFragment>unsafeCast(this));
        }
    }

    // Returns null while detached unless the context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the stock factory so that Hilt-provided view models can be created for this
        // fragment, with the stock factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Clones the inflater into the context wrapper created by {@link FragmentComponentManager}.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstance) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstance);
        // Views inflated through the clone get a context wrapper bound to this fragment instead of
        // the inflater's bare context.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
