/*
 * Connects SemiForcedLoginFragment to GateComponent using the same lazy component and
 * context-wrapping scheme as the other fragment bases. The first onAttach caches a wrapper around
 * the host context and injects the fragment once; getContext, inflated views and the default
 * ViewModel factory then use that wrapper or the component. The component manager is created once
 * under a lock. Attaching the same instance to a different activity fails a state check.
 */
package com.lorberix.mea.pegasus.ui.membership.semiforcedlogin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import app.base.dialog.BaseDialogPresenter;
import androidx.viewbinding.ViewBinding;
import gate.GateComponent;
import hiltinternal.GeneratedComponentManager;
import hiltinternal.Preconditions;
import hiltinternal.UnsafeCasts;
import hiltfragment.FragmentComponentManager;
import hiltviewmodel.HiltViewModelFactory;
import hiltcontext.ContextUtils;
import mvp2.BackNavigationWarningHost;

/**
 * The extra VB parameter carries the view-binding type through to MvpBindingFragment alongside the
 * view and presenter types.
 */
public abstract class Hilt_SemiForcedLoginFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends ViewBinding> extends MvpBindingFragment<V, P, VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hasHiltContext;
    /**
     * Checked and set in injectFragment so injection happens once per instance, whichever onAttach
     * overload arrives first.
     */
    public boolean injected = false;

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // hasHiltContext is captured alongside the wrapper and never recomputed, because the
            // block runs only while componentContext is null.
            this.hasHiltContext = ContextUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // Before the first attach this returns null; otherwise initComponentContext ensures the
        // wrapper exists and it is returned.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // findActivity resolves the wrapper back to its activity; any activity other than the one
        // passed in makes sameActivity false.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createInflater(onGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passing the superclass factory lets the returned factory fall back to it for ViewModels
        // outside the component.
        return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Fast path: no lock once the volatile field is set.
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

    public void injectFragment() {
        if (!this.injected) {
            // UnsafeCasts.cast performs an unchecked cast; the call succeeds only when this object
            // is a SemiForcedLoginFragment.
            this.injected = true;
            ((GateComponent) generatedComponent()).injectSemiForcedLoginFragment((SemiForcedLoginFragment) UnsafeCasts.cast(this));
        }
    }
}
