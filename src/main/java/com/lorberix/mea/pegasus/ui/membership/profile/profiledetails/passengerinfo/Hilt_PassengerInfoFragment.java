/*
 * Attaches PassengerInfoFragment to the component its injector belongs to, with the same wrapping,
 * inflation and ViewModel wiring as the other fragment bases. On the first attach a context
 * wrapper is created and cached, then the fragment is injected through PassengerInfoInjector
 * exactly once. getContext, inflated layouts and the default ViewModel factory all go through the
 * wrapper or the lazily created FragmentComponentManager. Re-attaching to a different activity
 * fails the state check.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passengerinfo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import hiltinternal.GeneratedComponentManager;
import hiltinternal.Preconditions;
import hiltinternal.UnsafeCasts;
import hiltfragment.FragmentComponentManager;
import hiltviewmodel.HiltViewModelFactory;
import app.membership.profileedit.PassengerInfoInjector;
import app.base.dialog.BaseDialogPresenter;
import hiltcontext.ContextUtils;
import mvp2.BackNavigationWarningHost;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

/**
 * The view and presenter type parameters pass straight through to MvpFragment; this layer only
 * adds component wiring.
 */
public abstract class Hilt_PassengerInfoFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hasHiltContext;
    /**
     * Guards injectFragment; the framework's onAttach(Context) can also lead into
     * onAttach(Activity), and both call injectFragment.
     */
    public boolean injected = false;

    private void initComponentContext() {
        // Reads super.getContext() so the raw host context is wrapped, not a previously returned
        // wrapper.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
        // Null only when detached and the base context was not component-aware; once a wrapper
        // exists it keeps being returned after detach.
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
        // A null wrapper means first attach, so the check passes; mismatch only arises on a later
        // attach to another activity.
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
        // Cloning keeps the superclass inflater's settings while switching its context to the
        // component-aware one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createInflater(onGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * First caller creates the manager under componentManagerLock; all later callers read the
     * volatile field without locking.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called once by getComponentManager; overriding it changes which manager every
     * generatedComponent call uses.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!this.injected) {
            // The flag flips before the component call, so an exception during injection leaves
            // the fragment marked as injected.
            this.injected = true;
            ((PassengerInfoInjector) generatedComponent()).injectFragment((PassengerInfoFragment) UnsafeCasts.cast(this));
        }
    }
}
