/*
 * Prepares the invitation success fragment for injection by wrapping its context and filling its
 * members once. On the first attach, initContextWrapper builds contextWrapper from the superclass
 * context and reads the context-fix flag. injectMembers then casts the object from m9 to
 * BolBolInvitationSuccessFragmentInjector and injects this fragment as the concrete subclass. That
 * object comes from an f_2 created lazily under componentLock, so every caller shares one
 * instance. getContext and onGetLayoutInflater reuse the same wrapper and f_2, so both rely on an
 * attach having run first.
 */
package com.lorberix.mea.pegasus.ui.membership.invitation.success;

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

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import invitation.BolBolInvitationSuccessFragmentInjector;

public abstract class Hilt_BolBolInvitationSuccessFragment<VB extends androidx.viewbinding.ViewBinding> extends PgsFragment<VB> implements ma0.b_2 {
    public ContextWrapper contextWrapper;
    /**
     * Written only inside the lock; volatile so a thread that reads it as non-null without locking
     * also sees the finished object.
     */
    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Keeps injectMembers to a single run across both onAttach overloads and any repeated attach;
     * nothing resets it.
     */
    public boolean injected = false;

    // When set, getContext() still returns the wrapper once the fragment has no context of its own.
    public boolean keepContextAfterDetach;

    public Hilt_BolBolInvitationSuccessFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> function3) {
        super(function3);
    }

    /**
     * Builds the wrapper only on first use, so a later attach keeps the first wrapper;
     * onAttach(Activity) checks for that case.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.keepContextAfterDetach = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // A null wrapper means no earlier attach; otherwise f_2.d of the existing wrapper must be
        // this same activity, or checkState throws.
        if (contextWrapper == null || f_2.d(contextWrapper) == activity) {
            sameContext = true;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectMembers();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final f_2 getComponentManager() {
        // The unlocked read skips the lock once the field is set, and the second read inside the
        // lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // Detached with the flag off gives null; otherwise the wrapper is built if needed and
        // returned, even while the fragment has no context of its own.
        if (super.getContext() == null && !this.keepContextAfterDetach) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    public void injectMembers() {
        if (this.injected) {
            return;
        }
        // Set before inject runs, so a re-entrant call made during injection returns early instead
        // of injecting twice.
        this.injected = true;
        ((BolBolInvitationSuccessFragmentInjector) m9()).inject((BolBolInvitationSuccessFragment) UnsafeCasts.unsafeCast(this));
    }
}
