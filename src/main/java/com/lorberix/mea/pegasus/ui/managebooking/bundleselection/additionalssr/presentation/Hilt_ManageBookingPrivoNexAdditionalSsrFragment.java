/*
 * The manage-booking extra-service screen is a compose fragment, so unlike binding fragments it
 * passes no inflate function. Attaching runs injectContext, then inject, which asks the shared,
 * lazily built component manager for its component through m9 and hands the concrete fragment to
 * ManageBookingPrivoNexSsrInjector. getContext and onGetLayoutInflater both depend on the wrapper
 * set during that first attach. Re-attaching to a different activity is rejected by a state check.
 */
package com.lorberix.mea.pegasus.ui.managebooking.bundleselection.additionalssr.presentation;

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

import app.managebooking.privonex.ManageBookingPrivoNexSsrInjector;

/**
 * Injects ManageBookingPrivoNexAdditionalSsrFragment on first attach and serves a wrapped
 * context.
 */
public abstract class Hilt_ManageBookingPrivoNexAdditionalSsrFragment extends PgsComposeFragment implements b_2 {

    /**
     * Assigned only while null, so once the first attach wraps it, the same wrapper is served for
     * the life of the instance.
     */
    public ContextWrapper componentContext;

    /**
     * Created at most once by getComponentManager; volatile supports its unlocked fast-path read.
     */
    public volatile f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean usesBaseContext;

    /**
     * Set just before injecting, so a second onAttach call skips injection.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // Base attach first, so super.getContext() is non-null when injectContext runs.
        super.onAttach(context);
        injectContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Succeeds if no wrapper exists yet or f_2.d of it is this activity; attaching to another
        // activity throws IllegalStateException.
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
            // Saved with the wrapper; controls whether getContext returns it after the base
            // context becomes null.
            usesBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater is bound to the context from f_2.c, which is the context views
        // created by this fragment receive.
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
                    // The second check inside the lock stops two threads from each building a
                    // manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * The component from m9 must implement ManageBookingPrivoNexSsrInjector and this must be a
     * ManageBookingPrivoNexAdditionalSsrFragment, or a ClassCastException is thrown.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ManageBookingPrivoNexSsrInjector) m9()).inject(
                    ((ManageBookingPrivoNexAdditionalSsrFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // Detached with the flag false gives null; otherwise the stored wrapper is returned.
        if (super.getContext() == null && !usesBaseContext) {
            return null;
        }
        injectContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory returned by ia0.a_2.b, built from this fragment and the superclass default,
        // serves ViewModel requests that give no factory.
        return ia0.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }
}
