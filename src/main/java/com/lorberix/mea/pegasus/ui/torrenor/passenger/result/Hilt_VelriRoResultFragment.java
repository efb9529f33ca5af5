/*
 * Base for the passenger result fragment that, at attach time, creates one wrapped context and
 * runs injection through the component object returned by m9. A double-checked lock on
 * componentLock guards the volatile component manager, so concurrent callers receive one shared
 * instance. Later getContext calls hand back the same wrapper. The layout inflater is cloned with
 * a context from f_2.c, and the default ViewModel factory is passed through ia0.a_2.b along with
 * this fragment.
 */
package com.lorberix.mea.pegasus.ui.torrenor.passenger.result;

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

import velriro.VelriRoResultComponent;

public abstract class Hilt_VelriRoResultFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements b_2 {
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

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper left from a previous attach must match the new activity through f_2.d;
        // attaching to a different activity throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (this.componentContext == null) {
            // Runs only while componentContext is null, so the wrapper and flag are fixed by the
            // first caller, whether that is onAttach or getContext.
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
                    // createComponentManager is not final, so a subclass can supply another
                    // manager; it is called at most once because of the two null checks.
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
            // The injected flag stays true after the first call, so later attaches reuse the
            // fields already injected into the VelriRoResultFragment.
            this.injected = true;
            ((VelriRoResultComponent) m9()).injectVelriRoResultFragment((VelriRoResultFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null comes back only when there is no base context and the flag is false; in every other
        // case the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.baseContextSet) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        return base.cloneInContext(f_2.c(base, this));
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from the superclass is handed to ia0.a_2.b together with this
        // fragment, and whatever that returns is used as the fragment's default factory.
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
