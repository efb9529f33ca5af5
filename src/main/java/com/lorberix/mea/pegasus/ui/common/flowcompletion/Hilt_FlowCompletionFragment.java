/*
 * Injects FlowCompletionFragment through Hilt. On attach it wraps the fragment's context, then
 * casts the object from m9 to FlowCompletionFragmentInjector and injects the fragment, once per
 * instance. The component manager is created lazily, and a single instance is shared across
 * threads. getContext returns the wrapped context, and the layout inflater is cloned into a
 * context obtained from f_2.c.
 */
package com.lorberix.mea.pegasus.ui.common.flowcompletion;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import app.base.dialog.BaseDialogPresenter;
import app.flow.completion.FlowCompletionFragmentInjector;
import ja0.f_2;
import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import mvp2.BackNavigationWarningHost;

public abstract class Hilt_FlowCompletionFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends MvpBindingFragment<V, P, VB> implements b_2 {

    public ContextWrapper componentContext;

    public boolean keepContextAfterDetach;

    /**
     * volatile pairs with the lock in componentManager, so a thread that sees a non-null value
     * also sees a fully built manager.
     */
    public volatile f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final f_2 componentManager() {
        // The unlocked check skips the lock once the manager exists, and the second check inside
        // the lock stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    @Override
    public final Object m9() {
        return componentManager().m9();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The check passes on a first attach, when no wrapper exists yet, and otherwise only if
        // f_2.d of the stored wrapper is this same activity.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    private void initializeContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            // When this flag reports the fix as disabled, getContext keeps returning the wrapper
            // after detach instead of null.
            this.keepContextAfterDetach = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // The flag keeps injection to one run even if both onAttach overloads reach it.
        if (!this.injected) {
            this.injected = true;
            ((FlowCompletionFragmentInjector) m9()).injectFlowCompletionFragment((FlowCompletionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment reports no context unless keepContextAfterDetach was set.
        if (super.getContext() == null && !this.keepContextAfterDetach) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }
}
