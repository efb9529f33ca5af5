/*
 * Sets up dependency injection for the gift card customization fragment: on attach it builds a
 * wrapped context once, then injects the fragment through the component returned by m9(). The
 * component manager is created lazily under the lock and is shared through m9(). contextWrapper
 * and usesSuperContext are set together in ensureContextWrapper and decide what getContext()
 * returns. Layout inflation is redirected to a context built by f_2.c, and the default view model
 * factory comes from ia0.a_2.b.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.customization;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.giftcard.customization.GiftCardCustomizationComponent;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_GiftCardCustomizationFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements b_2 {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked read in getComponentManager sees a fully built instance
     * published by another thread.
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
        // Passes on the first attach, when no wrapper exists. On any later attach, f_2.d of the
        // kept wrapper must be this same activity object, or IllegalStateException is thrown with
        // this message.
        Preconditions.checkState(currentWrapper == null || f_2.d(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        // Runs once per fragment instance: later attaches keep the first wrapper and the first
        // flag value.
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
        return new f_2(this);
    }

    // Injects the fragment's dependencies only once
    public void inject() {
        if (!this.injected) {
            // Both onAttach overloads call inject, and this flag turns the second call into a
            // no-op.
            this.injected = true;
            ((GiftCardCustomizationComponent) m9()).injectFragment((GiftCardCustomizationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // After detaching, the super context is null and null is returned unless usesSuperContext
        // is true. In that case the wrapper from the first attach is returned.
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
