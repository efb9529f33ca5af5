/*
 * Base for the passenger info fragment that prepares a wrapped context and injects dependencies
 * when it attaches, using the component object obtained from m9. The wrapper is built once and
 * kept in componentContext, and the component manager is built once under componentLock and then
 * shared. getContext returns the wrapper rather than the plain host context, and inflated layouts
 * get a cloned inflater. Injection depends on the component manager, so m9 creates that manager on
 * first use.
 */
package com.lorberix.mea.pegasus.ui.torrenor.passenger;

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

import mvp2.BackNavigationWarningHost;

import app.weldetec.PassengerInfoFragmentComponent;

public abstract class Hilt_TorreNorPassengerInfoFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements b_2 {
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
        // Reattaching is allowed only when the existing wrapper, passed to f_2.d, yields the
        // activity now attaching. A mismatch throws IllegalStateException with the message below.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (this.componentContext == null) {
            // The wrapper is built from the base context as it stands at this first attach. The
            // flag read at the same time later lets getContext return this wrapper even when there
            // is no base context.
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
            // The flag is set before injecting, so a second onAttach does not inject again. The
            // cast to TorreNorPassengerInfoFragment is unchecked and fails only at runtime.
            this.injected = true;
            ((PassengerInfoFragmentComponent) m9()).injectPassengerInfoFragment((TorreNorPassengerInfoFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.baseContextSet) {
            // This is the case with no base context and the flag false, so callers must handle a
            // null context here.
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment receive the context from f_2.c on a clone, so the
        // base inflater itself is not changed.
        return base.cloneInContext(f_2.c(base, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
