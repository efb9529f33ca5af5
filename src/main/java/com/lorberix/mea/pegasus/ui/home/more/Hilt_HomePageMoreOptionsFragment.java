/*
 * Lets a generic binding fragment obtain its dependencies when attached. Both onAttach overloads
 * run the same two steps: set componentContext if it is null, then inject once using the
 * HomePageMoreOptionsInjector that m9 returns. componentManager is created lazily under
 * componentManagerLock and is the source of m9. Afterwards getContext, the ViewModel factory and
 * the layout inflater all work from the stored wrapper or from helpers given this fragment.
 */
package com.lorberix.mea.pegasus.ui.home.more;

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

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

import moreoptions.HomePageMoreOptionsInjector;

public abstract class Hilt_HomePageMoreOptionsFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends MvpBindingFragment<V, P, VB> implements b_2 {
    public ContextWrapper componentContext;
    public volatile f_2 componentManager;
    /**
     * Stays false until initializeContext runs; while false, getContext returns null whenever
     * super.getContext() is null.
     */
    public boolean contextFixDisabled;
    public boolean injected = false;
    /**
     * Final, so every thread synchronizes on the same object when creating componentManager.
     */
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
        // A null componentContext means this is the first attach, so the check passes. Later
        // attaches must bring the same activity that the stored wrapper maps to through f_2.d.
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
        // Skips the lock once a manager exists. The second null check under the lock keeps racing
        // first calls down to one createComponentManager.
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
        // Injection happens at most once per instance, even if both overloads call this.
        if (!this.injected) {
            this.injected = true;
            ((HomePageMoreOptionsInjector)this.m9()).inject((HomePageMoreOptionsFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        this.initializeContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Builds the default ViewModel factory from this fragment and the base class's own
        // default.
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return this.getComponentManager().m9();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Layout inflation uses a clone bound to the f_2.c context; the original inflater from the
        // superclass is not modified.
        return result.cloneInContext(f_2.c(result, this));
    }
}
