/*
 * Injects the gift card contact fragment through a GiftCardContactInjector and routes its context
 * through a wrapper. Attaching builds the wrapper once from the host context. It then takes the
 * object that m9 returns from a lazily created f_2 instance and uses it to inject the fragment a
 * single time. getContext, the layout inflater and the default view model factory are overridden
 * so that callers receive the wrapper and the factory from ia0.a_2.b.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.contact;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import app.giftcard2.GiftCardContactInjector;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

/**
 * V and P bind the view and presenter types for MvpFragment. GiftCardContactFragment supplies the
 * concrete ones.
 */
public abstract class Hilt_GiftCardContactFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements b_2 {
    public ContextWrapper contextWrapper;
    public boolean hasFallbackContext;
    /**
     * Written once under componentLock and read without locking. volatile makes that unlocked read
     * see a finished object.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Example: first attach sees false, sets true and injects. A reattach after detach sees true
     * and skips injection.
     */
    public boolean injected = false;

    public Hilt_GiftCardContactFragment() {
    }

    @Override
    public void onAttach(Context context) {
        // Parent attach runs first, so the host context exists for the wrapper and for
        // MvpFragment's own setup.
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Retained fragments can be attached to a new activity, and this check rejects that case
        // instead of keeping a wrapper for the old activity.
        Preconditions.checkState(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        injectFragment();
    }


    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            // Computed from the same host context as the wrapper. It decides whether getContext
            // keeps returning the wrapper after detach.
            hasFallbackContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public f_2 createComponentManager() {
        // The f_2 instance receives this fragment, and its m9 result feeds injectFragment.
        return new f_2(this);
    }

    // Injects dependencies only once, on the first attach.
    public void injectFragment() {
        if (!injected) {
            injected = true;
            // The result of m9 has to implement GiftCardContactInjector, or this cast throws.
            GiftCardContactInjector injector = (GiftCardContactInjector) m9();
            // Unchecked cast that relies on the concrete subclass being GiftCardContactFragment.
            GiftCardContactFragment fragment = UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // With no host context and no fallback allowed, null is returned, just as an unattached
        // plain fragment would return.
        if (super.getContext() == null && !hasFallbackContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation through this clone uses the context from f_2.c instead of the plain host
        // context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from MvpFragment is handed to ia0.a_2.b, and whatever that returns
        // becomes the fragment's default factory.
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }
}
