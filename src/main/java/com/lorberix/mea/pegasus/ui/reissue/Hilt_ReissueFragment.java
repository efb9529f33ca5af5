/*
 * Sets up field injection for ReissueFragment on top of PgsFragment. It keeps a component manager
 * created on demand and a context that is wrapped only once. Attaching wraps the context first,
 * then injects this fragment once through the object m9() returns. getContext, onGetLayoutInflater
 * and the default ViewModel factory all reuse that wrapper or manager.
 */
package com.lorberix.mea.pegasus.ui.reissue;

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

import app.searchflight.AuthBannerViewModel;

public abstract class Hilt_ReissueFragment<VB extends androidx.viewbinding.ViewBinding> extends PgsFragment<VB> implements b_2 {

    /**
     * Volatile so the unlocked first check in getComponentManager is safe to read across threads.
     */
    public volatile f_2 componentManager;

    /**
     * The single wrapper of the base context, created lazily and then handed out by getContext.
     */
    public ContextWrapper componentContext;

    /**
     * Stores the flag read from FragmentGetContextFix when the wrapper is made. True lets
     * getContext keep returning the wrapper after the base context is gone.
     */
    public boolean contextIsHilt;

    public final Object componentManagerLock = new Object();

    /**
     * Guards injectFragment so repeat attaches do not inject again.
     */
    public boolean injected = false;

    /**
     * Forwards the view-binding factory to PgsFragment as is.
     */
    public Hilt_ReissueFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> function) {
        super(function);
    }

    private void injectContextIfNeeded() {
        // Runs only once. Later attaches and getContext calls reuse this wrapper.
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.contextIsHilt = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no base context and the flag still false, for example before attach, the result is
        // null.
        if (super.getContext() == null && !this.contextIsHilt) {
            return null;
        }
        injectContextIfNeeded();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default ViewModel lookups use the factory that ia0.a_2.b builds from this fragment and
        // the superclass factory.
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // ma0.b_2
    public final Object m9() {
        // Calls getComponentManager, so the manager exists after the first call.
        return getComponentManager().m9();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the context from f_2.c instead of the raw inflater
        // context.
        return localInflater.cloneInContext(f_2.c(localInflater, this));
    }

    public final f_2 getComponentManager() {
        // The double-checked lock means at most one manager is ever stored, even under concurrent
        // first calls.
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
     * Overridable. The default manager is built around this fragment.
     */
    public f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wraps the context, then injects. Both calls are no-ops after the first attach.
        injectContextIfNeeded();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Attaching again is accepted only when f_2.d on the stored wrapper gives this same
        // Activity. Otherwise checkState throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContextIfNeeded();
        injectFragment();
    }

    public void injectFragment() {
        // The flag flips before inject runs, so inject is attempted at most once per instance.
        if (!this.injected) {
            this.injected = true;
            ((AuthBannerViewModel) m9()).inject((ReissueFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
