/*
 * Hilt base for the saved-cards fragment, which also carries a view-binding type. Attaching wraps
 * the host context in a component-aware wrapper, then injects the fragment once through the
 * saved-cards component. A lazily created component manager backs both injection and
 * generatedComponent. getContext, the inflater and the ViewModel factory all expose the wrapper or
 * Hilt's factory, so code reached from the fragment shares its bindings. Each onAttach overload
 * sets up the wrapper before it injects.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedcards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import cards.SavedCardsComponent;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SavedCardsFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends ViewBinding> extends MvpBindingFragment<V, P, VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Read from the fix flag when the wrapper is made. When true, getContext returns the cached
     * wrapper even while the base context is null.
     */
    public boolean disableGetContext;
    /**
     * volatile makes the unlocked read in getComponentManager safe once the manager has been
     * published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Stops a repeat injection when both attach overloads fire for the same attach.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The wrapper is kept across attaches, so reattaching to another activity would leave it
        // stale; the check throws in that case.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextIfNeeded();
        injectIfNeeded();
    }

    private void initContextIfNeeded() {
        if (this.componentContext == null) {
            // Both fields are set together and only while the wrapper is null, so the flag
            // reflects the first attach.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the manager is created only once.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        // Marked before inject, so if inject throws, no later attach retries it.
        this.injected = true;
        ((SavedCardsComponent) generatedComponent()).inject((SavedCardsFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // Stays null before attach unless the get-context fix is disabled.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContextIfNeeded();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory so that ViewModels obtained without an explicit factory
        // can be injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this clone see the wrapper and can reach the fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }
}
