/*
 * Gives the settings fragment base class Hilt injection. The first onAttach wraps the attaching
 * context and keeps it in componentContext, then inject resolves the component and hands the
 * concrete SettingsFragment to SettingsFragmentInjector exactly once. The same component manager,
 * created lazily and guarded by a lock, backs both inject and generatedComponent. getContext and
 * onGetLayoutInflater return wrapped contexts so that later lookups reach this fragment's
 * component. Calls to inject before attach would have no host activity to resolve the component
 * from.
 */
package com.lorberix.mea.pegasus.ui.membership.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;
import app.masterpass4.SettingsFragmentInjector;
import mvp2.BackNavigationWarningHost;

public abstract class Hilt_SettingsFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends ViewBinding> extends MvpBindingFragment<V, P, VB> implements GeneratedComponentManager {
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
        // A fragment kept across activity recreation would attach to a new activity while holding
        // the old wrapper; the check throws in that case instead of reusing stale dependencies.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextOnce();
        inject();
    }

    private void initContextOnce() {
        if (componentContext == null) {
            // Runs only while componentContext is null, so repeated attaches to the same activity
            // keep the first wrapper and flag.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Only one thread can get here while the field is null; the outer null check
                    // avoids taking the lock once the manager exists.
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
            // The flag is raised before the injector runs, so the nested onAttach(Activity) call
            // triggered from onAttach(Context) does not inject twice.
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).injectSettingsFragment((SettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With the fix enabled (contextRetained false), a detached fragment reports null just like
        // a plain fragment; otherwise the old wrapper stays available.
        if (super.getContext() == null && !contextRetained) {
            return null;
        }
        initContextOnce();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The returned factory lets Hilt supply dependencies to view models and falls back to the
        // fragment's default factory for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
