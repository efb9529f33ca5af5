/*
 * Gives a Compose-based invoice fragment Hilt injection. Attaching wraps the host context once and
 * builds the component manager on demand. It then injects the concrete InvoiceFragment through the
 * InvoiceInjector that m9() returns. getContext and the cloned layout inflater both expose that
 * single wrapper.
 */
package com.lorberix.mea.pegasus.ui.payment.invoice;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsComposeFragment;

import app.invoice.InvoiceInjector;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InvoiceFragment extends PgsComposeFragment implements b_2 {
    public ContextWrapper componentContext;
    public volatile f_2 componentManager;
    public boolean disableGetContext;
    /**
     * Taken only by componentManager(), which pairs it with the volatile field so at most one
     * manager is ever created.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Assigns the wrapper and the flag only while componentContext is null, so the first attach
     * decides both.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The unlocked null check keeps later calls cheap. The locked recheck stops two threads that
     * both saw null from each creating a manager.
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
     * Overridable, while componentManager() is final. It is reached at most once per instance,
     * under the lock.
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
        // Until an attach sets disableGetContext, a missing host context yields null. Once the
        // flag is set, an existing wrapper can still be returned after the host is gone.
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
        // Because the flag is set first, calls from both onAttach overloads inject only once, and
        // a failed injection is not attempted again.
        if (!this.injected) {
            this.injected = true;
            ((InvoiceInjector) m9()).injectFragment((InvoiceFragment) UnsafeCasts.unsafeCast(this));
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
        // Inflation for this fragment then uses the context from f_2.c instead of the plain host
        // context.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The wrapper is never rebuilt, so attaching to another activity would keep a stale one.
        // This check requires the wrapper's activity to be the same instance, and it passes
        // trivially on first attach.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
