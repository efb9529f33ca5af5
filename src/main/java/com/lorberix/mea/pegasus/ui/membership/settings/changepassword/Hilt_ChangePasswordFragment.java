/*
 * Adds Hilt injection to the change-password fragment base class. Attaching sets up a context
 * wrapper once, after which inject pulls the component from the fragment component manager and
 * calls injectChangePasswordFragment on the concrete ChangePasswordFragment. componentManager,
 * componentContext and injected are shared by all of the methods here, and each is set at most
 * once per instance. The wrapped context flows out through getContext and the cloned layout
 * inflater, so inflated views can reach the same component.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.changepassword;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import changepassword.ChangePasswordFragmentInjector;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;

public abstract class Hilt_ChangePasswordFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends ViewBinding> extends MvpBindingFragment<V, P, VB> implements GeneratedComponentManager {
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
        // Throws IllegalStateException when a wrapper exists whose activity differs from the newly
        // attached one; the message states the rule that these fragments must not be retained.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextOnce();
        inject();
    }

    private void initContextOnce() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the flag from the unwrapped base context; true here means getContext will
            // still return the wrapper after detach.
            contextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Reading the volatile field first keeps the usual path lock-free; the repeated check
        // under the lock ensures a single manager instance.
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
        // Left overridable so a subclass can supply its own manager; componentManager() calls it
        // at most once.
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Marked first so the second entry through the other onAttach overload returns without
            // injecting again.
            injected = true;
            ChangePasswordFragmentInjector injector = (ChangePasswordFragmentInjector) generatedComponent();
            // Only a ChangePasswordFragment can pass this cast; other subclasses throw
            // ClassCastException.
            ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) UnsafeCasts.unsafeCast(this);
            injector.injectChangePasswordFragment(changePasswordFragment);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the base context is gone and contextRetained is false; otherwise
        // it lazily creates and returns the wrapper.
        if (super.getContext() == null && !contextRetained) {
            return null;
        }
        initContextOnce();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Swaps in a wrapped context so views created by this inflater find the fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
