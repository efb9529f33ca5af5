/*
 * Sets up injection for CalbeTorFragment on attach: it wraps the attach context once, then injects
 * the fragment through the CalbeTorComponent obtained from m9(). getComponentManager creates the
 * f_2 manager at most once under the lock, and m9() delegates to it. contextWrapper and
 * usesSuperContext are fixed on the first attach and drive getContext(). onGetLayoutInflater
 * routes inflation through f_2.c, and getDefaultViewModelProviderFactory routes the view model
 * factory through ia0.a_2.b.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.preview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import calbetor.CalbeTorComponent;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_CalbeTorFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements b_2 {
    public ContextWrapper contextWrapper;
    /**
     * Read outside the lock in getComponentManager, so it must be volatile for the published
     * instance to be seen whole.
     */
    public volatile f_2 componentManager;
    public boolean injected = false;
    public final Object lock = new Object();
    public boolean usesSuperContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // A first attach always passes. Re-attaching requires f_2.d of the existing wrapper to be
        // the given activity by identity; otherwise IllegalStateException is thrown with this
        // message.
        Preconditions.checkState(currentWrapper == null || f_2.d(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.usesSuperContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily creates the component manager with double-checked locking
    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public f_2 createComponentManager() {
        // Public and overridable; getComponentManager calls it at most once per fragment.
        return new f_2(this);
    }

    // Injects the fragment's dependencies only once
    public void inject() {
        if (!this.injected) {
            // onAttach(Context) and onAttach(Activity) both reach inject, so this flag limits
            // injection to the first call.
            this.injected = true;
            ((CalbeTorComponent) m9()).injectFragment((CalbeTorFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, the super context is null and usesSuperContext is still false,
        // so null is returned. After detaching, the earlier wrapper is returned only when
        // usesSuperContext is true.
        if (super.getContext() == null && !this.usesSuperContext) {
            return null;
        }
        ensureContextWrapper();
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
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
