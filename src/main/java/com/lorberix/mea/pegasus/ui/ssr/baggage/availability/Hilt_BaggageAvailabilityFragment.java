/*
 * Sets up field injection for BaggageAvailabilityFragment on top of MvpBindingFragment. A
 * component manager is created on first use, and the base context is wrapped once. On attach, the
 * fragment wraps its context and injects itself once through m9() cast to BaggageComponent.
 * Context lookups, the layout inflater and the default ViewModel factory all go through the same
 * wrapper or manager.
 */
package com.lorberix.mea.pegasus.ui.ssr.baggage.availability;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.baggage.ui.BaggageComponent;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_BaggageAvailabilityFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends MvpBindingFragment<V, P, VB> implements b_2 {

    /**
     * Volatile so a manager published by one thread is fully visible to the unlocked check in
     * another.
     */
    public volatile f_2 componentManager;

    /**
     * Wrapper created on the first attach or getContext call and kept for the rest of the
     * fragment's life.
     */
    public ContextWrapper componentContext;

    /**
     * Copied from FragmentGetContextFix.isFragmentGetContextFixDisabled at wrap time. When true,
     * getContext does not fall back to null once detached.
     */
    public boolean contextIsHilt;

    public final Object componentManagerLock = new Object();

    /**
     * Set on the first injectFragment call so later attaches skip injection.
     */
    public boolean injected = false;

    private void injectContextIfNeeded() {
        // The first wrapper wins. onAttach(Activity) validates new Activities against it.
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.contextIsHilt = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        // Locks only on the slow path. The recheck inside stops a second creation when two threads
        // race.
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
     * Default factory for the manager. Subclasses can override it.
     */
    public f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is wrapped before injection. Repeat attaches reach both calls but change
        // nothing.
        injectContextIfNeeded();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists, f_2.d on it must return this Activity. A different Activity
        // makes checkState throw IllegalStateException.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContextIfNeeded();
        injectFragment();
    }

    public void injectFragment() {
        if (!this.injected) {
            // Setting the flag first means injection is never attempted twice, even if the first
            // attempt threw.
            this.injected = true;
            ((BaggageComponent) m9()).inject((BaggageAvailabilityFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null comes back only when the base context is null and the flag is false. That is always
        // the case before the first wrap.
        if (super.getContext() == null && !this.contextIsHilt) {
            return null;
        }
        injectContextIfNeeded();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through ia0.a_2.b, and the result is used for default
        // ViewModel creation.
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // ma0.b_2
    public final Object m9() {
        // First use creates the manager through getComponentManager.
        return getComponentManager().m9();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a clone of the inflater bound to the context from f_2.c.
        return localInflater.cloneInContext(f_2.c(localInflater, this));
    }
}
