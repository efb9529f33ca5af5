/*
 * Base for the trips fragment: on attach it wraps the fragment's context once and injects the
 * fragment through the component object returned by m9. The component manager is created lazily on
 * first use and kept in a volatile field behind a lock. getContext, the layout inflater and the
 * default ViewModel factory all go through the wrapper or the helper calls. Both onAttach
 * overloads set up the context before they inject.
 */
package com.lorberix.mea.pegasus.ui.torrenor.mytrips;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;

import ui.mytrips.MyTripsFragmentComponent;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_MyTripsFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements b_2 {
    public boolean baseContextSet;
    public ContextWrapper componentContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper exists from an earlier attach, f_2.d applied to it must give this same
        // activity; otherwise checkState throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        // The null check means wrapping happens once, so later attaches and getContext calls reuse
        // the first wrapper and flag.
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.baseContextSet = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object m9() {
        return componentManager().m9();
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
            // Setting the flag before the call makes repeated attaches skip injection. The
            // unchecked cast assumes this instance is a MyTripsFragment.
            this.injected = true;
            ((MyTripsFragmentComponent) m9()).injectMyTripsFragment((MyTripsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false this returns null. With the flag true, the
        // wrapper is still returned even when there is no base context.
        if (super.getContext() == null && !this.baseContextSet) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        return base.cloneInContext(f_2.c(base, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
