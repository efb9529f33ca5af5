/*
 * Wires the saved-accounts fragment base class into Hilt. It extends MvpFragment, so unlike
 * view-binding variants it carries only view and presenter types. The first attach stores a
 * wrapped context, and inject then resolves the component through the lazily created manager and
 * passes the concrete SavedAccountsFragment to SavedAccountsFragmentInjector. The injected flag,
 * the wrapper and the manager are each set once and reused by getContext, onGetLayoutInflater and
 * generatedComponent. Injection depends on the fragment already being attached to its activity.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;
import savedaccounts.SavedAccountsFragmentInjector;
import mvp2.BackNavigationWarningHost;

public abstract class Hilt_SavedAccountsFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean contextRetained;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextOnce();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Guards against one instance being attached to two activities; findActivity unwraps the
        // stored wrapper to compare it with the new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextOnce();
        inject();
    }

    private void initContextOnce() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both values are taken from the raw base context before wrapping matters; the flag
            // decides how getContext behaves after detach.
            contextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // The volatile field plus a second null check under componentManagerLock give one manager
        // even if threads race here.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Set ahead of the injector call so a repeated onAttach, including the nested one from
            // onAttach(Context), leaves injection done once.
            injected = true;
            SavedAccountsFragmentInjector injector = (SavedAccountsFragmentInjector) generatedComponent();
            SavedAccountsFragment savedAccountsFragment = (SavedAccountsFragment) UnsafeCasts.unsafeCast(this);
            injector.injectSavedAccountsFragment(savedAccountsFragment);
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment yields null unless the flag keeps the wrapper; after that, the
        // wrapper is created on demand and returned.
        if (super.getContext() == null && !contextRetained) {
            return null;
        }
        initContextOnce();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles view models with injected dependencies and delegates others to
        // the fragment's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context wrapped around this fragment, so they can reach its
        // Hilt component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
