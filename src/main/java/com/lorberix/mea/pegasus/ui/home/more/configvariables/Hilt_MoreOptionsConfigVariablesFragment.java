/*
 * Prepares a generic binding fragment with its dependencies as soon as it is attached.
 * initializeContext stores a wrapper of the host context once. injectOnce then passes this
 * fragment, cast to MoreOptionsConfigVariablesFragment, to
 * injectMoreOptionsConfigVariablesFragment on the injector that m9 returns. m9 depends on
 * componentManager, created on first use under a lock, so the attach order is context first, then
 * manager, then injection.
 */
package com.lorberix.mea.pegasus.ui.home.more.configvariables;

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

import cz.MoreOptionsConfigVariablesInjector;

public abstract class Hilt_MoreOptionsConfigVariablesFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends MvpBindingFragment<V, P, VB> implements b_2 {
    public ContextWrapper componentContext;
    public volatile f_2 componentManager;
    /**
     * Set together with componentContext from the host context. Its value decides whether
     * getContext may return the stored wrapper when the fragment currently has no host context.
     */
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
        // Throws through checkState if the wrapper from an earlier attach does not map, via f_2.d,
        // to exactly this activity.
        Preconditions.checkState(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.initializeContext();
        this.injectOnce();
    }

    private void initializeContext() {
        if (this.componentContext == null) {
            // Guarded by the null check, so super.getContext() is consulted only on the first
            // attach; later calls change neither field.
            this.componentContext = f_2.b(super.getContext(), this);
            this.contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Only runs when no manager exists after taking the lock; the volatile write
                    // publishes it to threads that skip the lock.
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
        // The flag flips before the injector call, so a failed injection leaves the fragment
        // marked as injected and is not attempted again.
        if (!this.injected) {
            this.injected = true;
            ((MoreOptionsConfigVariablesInjector)this.m9()).injectMoreOptionsConfigVariablesFragment((MoreOptionsConfigVariablesFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null. With the fix not disabled this
        // returns null; with it disabled it returns the wrapper kept from the first attach.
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
        // Final, so every lookup delegates to the single lazily created manager.
        return this.getComponentManager().m9();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Returns a cloned inflater whose context is whatever f_2.c gives for the base inflater
        // and this fragment.
        return result.cloneInContext(f_2.c(result, this));
    }
}
