/*
 * Base for the home page fragment that adds dependency injection on top of the view-binding
 * fragment. The constructor passes the binding inflater up to PgsFragment unchanged. On attach it
 * builds a wrapped component context once, then injects once through the object returned by C9.
 * The component manager is created lazily under a lock. getContext, the layout inflater and the
 * default ViewModel factory all expose the injected context.
 */
package com.lorberix.mea.pegasus.ui.poc.home.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsFragment;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_HomePageFragment<VB extends androidx.viewbinding.ViewBinding> extends PgsFragment<VB> implements c30.b_2 {
    public ContextWrapper componentContext;
    public boolean contextChecked;
    public boolean injected = false;
    public volatile z20.f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * bindingInflater has the (inflater, parent, attach) shape of a view-binding inflate function;
     * PgsFragment is given it as is.
     */
    public Hilt_HomePageFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    public z20.f_2 createComponentManager() {
        return new z20.f_2(this);
    }

    public final z20.f_2 getComponentManager() {
        if (this.componentManager == null) {
            // The second null check under componentLock keeps concurrent callers from creating two
            // managers; volatile makes the result visible to every thread.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Guarded by the null check, so later calls keep the first wrapper. The v20.a_2.a result is
     * saved for getContext's null decision.
     */
    public final void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = z20.f_2.b(super.getContext(), this);
            this.contextChecked = v20.a_2.a(super.getContext());
        }
    }

    @Override // c30.b_2
    public final Object C9() {
        return getComponentManager().C9();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null is returned only while the fragment has no host context and no check has been
        // recorded yet.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the injector runs, so repeated attach calls inject once.
            this.injected = true;
            ((homepageinjection.HomePageFragmentInjector) C9()).injectHomePageFragment((HomePageFragment) c30.d_2.a(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return y20.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(z20.f_2.c(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws if an existing wrapper is tied to a different activity than the one now
        // attaching, so the fragment cannot carry a wrapper from an earlier host.
        c30.c_2.c(contextWrapper == null || z20.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
}
