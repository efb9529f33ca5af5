/*
 * Adds injection to the point-adding screen, which extends PgsComposeFragment and so has no view
 * binding type. The first attach wraps the superclass context and reads the context-fix flag, then
 * injectMembers casts the m9 result to PointAddFragmentInjector and calls injectPointAddFragment
 * with this fragment as AddPointFragment. The f_2 behind m9 is created on demand under
 * componentLock and reused for injection and for inflater cloning.
 * getDefaultViewModelProviderFactory passes the superclass factory to ia0.a_2.b.
 */
package com.lorberix.mea.pegasus.ui.membership.pointadd.add;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsComposeFragment;

import ja0.f_2;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import addpoint.PointAddFragmentInjector;

public abstract class Hilt_AddPointFragment extends PgsComposeFragment implements ma0.b_2 {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked read in getComponentManager sees the object only once it is
     * fully built.
     */
    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards injectMembers; both attach overloads call it, but only the first call injects.
     */
    public boolean injected = false;

    // When set, getContext() still returns the wrapper once the fragment has no context of its own.
    public boolean keepContextAfterDetach;

    /**
     * The wrapper and flag are computed together, once, from the context present at the first
     * call.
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
        // Passes when nothing was attached before, or when f_2.d of the existing wrapper is this
        // activity; any other activity makes checkState throw.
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
        // Returns a clone bound to the f_2.c context, so views inflated later share that context.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    public final f_2 getComponentManager() {
        // Checked twice, outside and inside the lock, so the lock is taken only until the value
        // exists and no duplicate is made.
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
        // Null only when detached with the flag false; otherwise the wrapper, built if needed.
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
        // Marked before injecting, so nested or repeated calls return without injecting again.
        this.injected = true;
        ((PointAddFragmentInjector) m9()).injectPointAddFragment((AddPointFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
