/*
 * Provides Hilt injection for a view-binding Masterpass OTP fragment. When the fragment attaches,
 * it creates one wrapper around the host context and a lazily built component manager. It then
 * injects the concrete MasterpassOtpFragment through the MasterpassOtpComponent obtained from
 * m9(). getContext hands out that wrapper, and the layout inflater is cloned into a context
 * derived from it.
 */
package com.lorberix.mea.pegasus.ui.payment.masterpass.otp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsFragment;

import ja0.f_2;

import kotlin.jvm.functions.Function3;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import masterpass.MasterpassOtpComponent;

public abstract class Hilt_MasterpassOtpFragment<VB extends androidx.viewbinding.ViewBinding> extends PgsFragment<VB> implements b_2 {
    public ContextWrapper componentContext;
    public volatile f_2 componentManager;
    public boolean disableGetContext;
    /**
     * Used only inside componentManager(). Together with the volatile field, it makes manager
     * creation happen once across threads.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * function3 builds the binding VB from an inflater, a parent and a boolean, and goes to
     * PgsFragment as is.
     */
    public Hilt_MasterpassOtpFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> function3) {
        super(function3);
    }

    /**
     * Does nothing once componentContext is set, so the wrapper and flag from the first attach are
     * kept for the fragment's life.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Checking outside the lock avoids locking after the manager exists. Checking again inside it
     * stops a racing thread from building a second manager.
     */
    public final f_2 componentManager() {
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
     * Not final, unlike componentManager(). It is invoked no more than once per instance, while
     * the lock is held.
     */
    public f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override // ma0.b_2
    public final Object m9() {
        // The first call here creates the manager if no attach or earlier call has done so.
        return componentManager().m9();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before any attach the flag is false, so a null host context returns null. After the flag
        // is set, an existing wrapper may still be returned with no host.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Setting the flag before the component call means the two onAttach paths inject only
        // once, and an exception during injection is not retried.
        if (!this.injected) {
            this.injected = true;
            ((MasterpassOtpComponent) m9()).inject((MasterpassOtpFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this fragment thus receive the context from f_2.c, not the host's
        // own.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A retained fragment re-attached elsewhere would keep its old wrapper. This check
        // therefore fails unless the wrapper's activity is the same instance passed in; with no
        // wrapper yet, it passes.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
