/*
 * Handles injection for the manage-booking availability compose screen, which has no binding
 * inflate function. On either onAttach overload, the host context is wrapped into componentContext
 * and ManageBookingPrivoNexAvailabilityInjector injects the concrete
 * ManageBookingPrivoNexAvailabilityFragment. The component comes from m9 on a component manager
 * that is built lazily and guarded by componentManagerLock. The stored wrapper then backs
 * getContext and the cloned layout inflater, and a state check keeps the fragment tied to one
 * activity.
 */
package com.lorberix.mea.pegasus.ui.managebooking.bundleselection.availability.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsComposeFragment;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.privotix.ManageBookingPrivoNexAvailabilityInjector;

/**
 * Injects ManageBookingPrivoNexAvailabilityFragment on first attach and serves a wrapped
 * context.
 */
public abstract class Hilt_ManageBookingPrivoNexAvailabilityFragment extends PgsComposeFragment implements b_2 {

    /**
     * Only written while null, so the first attach fixes which wrapper this instance exposes.
     */
    public ContextWrapper componentContext;

    /**
     * Built lazily and published once; volatile backs the lock-free first read.
     */
    public volatile f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean usesBaseContext;

    /**
     * Marked before injecting, so a repeated onAttach leaves the fields injected only once.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // The superclass attach has to run first so that the base context exists for wrapping.
        super.onAttach(context);
        injectContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // True only for an unset wrapper or one whose f_2.d is this activity; a different activity
        // triggers IllegalStateException.
        Preconditions.checkState(
                componentContext == null
                || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        inject();
    }

    private void injectContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), /*parent=*/ this);
            // Determined when the wrapper is made; decides getContext's answer once the base
            // context is null.
            usesBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation goes through a clone bound to the context from f_2.c, not the inflater's
        // original context.
        return inflater.cloneInContext(f_2.c(inflater, /*parent=*/ this));
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Lock and re-check give every concurrent first caller the same manager from
                    // createComponentManager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * m9's result must implement ManageBookingPrivoNexAvailabilityInjector and this must be a
     * ManageBookingPrivoNexAvailabilityFragment, or the casts throw ClassCastException.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ManageBookingPrivoNexAvailabilityInjector) m9()).inject(
                    ((ManageBookingPrivoNexAvailabilityFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // A null base context with the flag false means detached, and null is returned.
        if (super.getContext() == null && !usesBaseContext) {
            return null;
        }
        injectContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory via ia0.a_2.b together with this fragment; the result is
        // the default for ViewModel lookups.
        return ia0.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }
}
