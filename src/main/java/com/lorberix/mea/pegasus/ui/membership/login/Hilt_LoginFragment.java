/*
 * Adds injection to the login fragment, which takes a view, a dialog presenter and a view binding
 * through MvpBindingFragment. Attach builds a context wrapper once from the superclass context and
 * then injects members once, through LoginFragmentInjector obtained by casting the result of m9.
 * The f_2 behind m9 is built lazily under componentLock and shared by injection and the layout
 * inflater. getContext returns the wrapper rather than the superclass context, and useSuperContext
 * only decides whether it still does so after detach.
 */
package com.lorberix.mea.pegasus.ui.membership.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import mvp2.BackNavigationWarningHost;
import app.base.dialog.BaseDialogPresenter;
import app.login.di.LoginFragmentInjector;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import ja0.f_2;

public abstract class Hilt_LoginFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends MvpBindingFragment<V, P, VB> implements ma0.b_2 {
    public ContextWrapper contextWrapper;
    /**
     * Volatile, set only under componentLock, so readers outside the lock never see a half-built
     * value.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Despite the name, true does not return the superclass context; it makes getContext keep
     * returning the wrapper after super.getContext() becomes null.
     */
    public boolean useSuperContext;

    /**
     * Runs on each attach and each getContext call, but does work only while contextWrapper is
     * still null.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.useSuperContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameContext = false;
        // On a first attach the wrapper is still null and the check passes; later, f_2.d of the
        // wrapper must equal this activity.
        if (contextWrapper == null || f_2.d(contextWrapper) == activity) {
            sameContext = true;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectMembers();
    }

    public final f_2 getComponentManager() {
        // Double-checked creation: one f_2 per fragment, even if m9 is first called from several
        // threads.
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

    public void injectMembers() {
        if (this.injected) {
            return;
        }
        // Flag set first, so a second attach or a nested call never reaches inject again.
        this.injected = true;
        ((LoginFragmentInjector) m9()).inject((LoginFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // With the flag false, a detached fragment reports no context, as an unwrapped fragment
        // would.
        if (super.getContext() == null && !this.useSuperContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation goes through a clone bound to the context from f_2.c, not through the original
        // inflater.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }
}
