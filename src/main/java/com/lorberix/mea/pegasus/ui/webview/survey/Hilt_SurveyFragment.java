/*
 * Base for the survey fragment, built on PgsFragment with a view binding type VB and an inflate
 * function passed to the constructor. When attached it creates a wrapped context once and injects
 * the fragment through the component object that m9 gets from the lazily built component manager.
 * getContext, the default ViewModel factory and the layout inflater return the wrapper or go
 * through the helper calls. The volatile componentManager and componentLock make the manager's
 * creation happen once, even if several threads call m9 at the same time.
 */
package com.lorberix.mea.pegasus.ui.webview.survey;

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

import survey.SurveyFragmentComponent;

public abstract class Hilt_SurveyFragment<VB extends androidx.viewbinding.ViewBinding> extends PgsFragment<VB> implements b_2 {
    public ContextWrapper componentContext;
    public boolean baseContextSet;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // When a previous attach already made a wrapper, f_2.d of that wrapper must equal the
        // activity now attaching, or checkState throws IllegalStateException and stops the attach.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    /**
     * The function takes an inflater, a parent group and an attach flag and returns the binding;
     * it is passed unchanged to PgsFragment.
     */
    public Hilt_SurveyFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> function3) {
        super(function3);
    }

    private void ensureContext() {
        if (this.componentContext == null) {
            // Only the first call creates the wrapper and reads the flag, which keeps both values
            // fixed for the life of the fragment.
            this.componentContext = f_2.b(super.getContext(), this);
            this.baseContextSet = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Without a base context the result is null unless the flag is true, in which case the
        // stored or newly built wrapper is returned.
        if (super.getContext() == null && !this.baseContextSet) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return componentManager().m9();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Layouts inflated for this fragment use a clone of the base inflater whose context comes
        // from f_2.c.
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        return base.cloneInContext(f_2.c(base, this));
    }

    // Lazily creates the component manager, guarded by double-checked locking.
    public final f_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    public void inject() {
        if (!this.injected) {
            // Because the flag is set before the call, injection runs at most once per instance.
            // The unchecked cast requires this object to be a SurveyFragment.
            this.injected = true;
            ((SurveyFragmentComponent) m9()).injectSurveyFragment((SurveyFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
