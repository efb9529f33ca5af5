/*
 * Connects a fragment to its dependencies at attach time. Either onAttach overload first builds
 * componentContext from the host context, then injects through the object m9 gets from
 * componentManager, which is created on first use. getContext then returns that stored wrapper,
 * and layout inflation and the default ViewModel factory are passed through helpers that receive
 * this fragment.
 */
package com.lorberix.mea.pegasus.ui.home.bestdeals;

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

import app.home.bestdeals.BestDealsDeparturePortSelectionInjector;

public abstract class Hilt_BestDealsDeparturePortSelectionFragment extends PgsComposeFragment implements b_2 {
    public ContextWrapper componentContext;
    public volatile f_2 componentManager;
    public boolean contextFixDisabled;
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.initializeContext();
        this.injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.componentContext;
        // On a repeated attach, f_2.d of the stored wrapper must be the same instance (==) as the
        // activity passed in. Otherwise checkState throws with this message, because
        // initializeContext would keep the old wrapper and injectOnce would not run again.
        Preconditions.checkState(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.initializeContext();
        this.injectOnce();
    }

    private void initializeContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        // Double-checked locking on the volatile field. The outer check skips the lock once the
        // manager exists, and the inner check stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    public void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting. A later onAttach of either overload therefore
            // skips injection, and an injection that throws is not retried.
            this.injected = true;
            ((BestDealsDeparturePortSelectionInjector)this.m9()).inject((BestDealsDeparturePortSelectionFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while there is no host context, unless the flag read at first attach
        // disables this. In that case the wrapper stored earlier is returned even after
        // super.getContext() becomes null.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        this.initializeContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return this.getComponentManager().m9();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the context returned by f_2.c instead of the one the base inflater
        // holds.
        return result.cloneInContext(f_2.c(result, this));
    }
}
