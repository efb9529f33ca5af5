/*
 * Sets up injection for the payment fragment: on attach it creates a context wrapper and then
 * injects the fragment once through the component cast to GetPortMatrixUseCase. The component
 * comes from a FragmentComponentManager that is built lazily and then reused, and getContext
 * returns the wrapper built on attach. Layout inflation and the default view model factory are
 * routed through FragmentComponentManager and DefaultViewModelFactories.
 */
package com.lorberix.mea.pegasus.ui.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import ia0.DefaultViewModelFactories;

import ja0.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import app.payment2.GetPortMatrixUseCase;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_PaymentFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends ViewBinding> extends MvpBindingFragment<V, P, VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Taken from the host context when the wrapper is made. When true, getContext keeps returning
     * the wrapper after the host context is gone.
     */
    public boolean disableContextWrapper;
    /**
     * volatile lets the unlocked first check in componentManager see a manager published by
     * another thread.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both overloads call initContextWrapper and injectFragment. The null check and the
        // injected flag make repeated calls do nothing.
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper created for one activity must not be reused with another
        boolean sameActivity = true;
        if (this.componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    private void initContextWrapper() {
        if (componentContext == null) {
            // super.getContext is used because this class's own getContext calls back into
            // initContextWrapper.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Lazily created with double-checked locking
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!injected) {
            // The flag is set before the injector call, so an injection that throws is not retried
            // on the next attach.
            injected = true;
            ((GetPortMatrixUseCase) generatedComponent()).injectPaymentFragment(
                    UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableContextWrapper) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to DefaultViewModelFactories together with this
        // fragment, and whatever that returns is used as the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
