/*
 * Adds Hilt injection to a view-binding credit card fragment. On attach it wraps the host context
 * once, creates the component manager lazily, and injects the concrete CreditCardFragment through
 * CreditCardComponent, using the object returned by m9(). The same wrapper is what getContext
 * returns and what the layout inflater is cloned into. Views and the fragment therefore see the
 * wrapped context, not the bare host.
 */
package com.lorberix.mea.pegasus.ui.payment.creditcard;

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

import creditcard.CreditCardComponent;

public abstract class Hilt_CreditCardFragment<VB extends androidx.viewbinding.ViewBinding> extends PgsFragment<VB> implements b_2 {
    public ContextWrapper componentContext;
    public volatile f_2 componentManager;
    public boolean disableGetContext;
    /**
     * The lock is used only by componentManager(), together with the volatile field, so the
     * manager is built once even when threads race.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * The function maps an inflater, a parent and a boolean to the binding VB. It is handed to
     * PgsFragment unchanged.
     */
    public Hilt_CreditCardFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> function3) {
        super(function3);
    }

    /**
     * Runs its body only while componentContext is null. Later attaches keep the first wrapper and
     * the first flag value.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops a second thread from creating another one.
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
     * Unlike componentManager(), this is not final. It is called at most once per instance, inside
     * the lock.
     */
    public f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override // ma0.b_2
    public final Object m9() {
        return componentManager().m9();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // disableGetContext stays false until the first attach. Before that, a null host context
        // gives null; once the flag is set, an existing wrapper keeps being returned.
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
        // The flag is set before the component call. Both onAttach overloads therefore inject at
        // most once, and an injection that throws is not retried.
        if (!this.injected) {
            this.injected = true;
            ((CreditCardComponent) m9()).inject((CreditCardFragment) UnsafeCasts.unsafeCast(this));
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
        // The clone makes views inflated for this fragment get the context from f_2.c instead of
        // the host's.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Because the wrapper is never replaced, re-attaching to a different activity would leave
        // a stale wrapper. This check fails unless the wrapper's activity is the same instance; on
        // the first attach the wrapper is null and it passes.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
