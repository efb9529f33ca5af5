/*
 * Connects MembershipInfoEditFragment to its dependency component and keeps that component's
 * context in use for the fragment's lifetime. Both onAttach overloads build a wrapping context
 * once and then inject the fragment through MembershipComponent. Later getContext calls, inflated
 * views and default ViewModel factories all resolve through that wrapper or the component. A
 * single FragmentComponentManager is created lazily under a lock and reused for every
 * generatedComponent call.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.membershipeditname;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import hiltinternal.GeneratedComponentManager;
import hiltinternal.Preconditions;
import hiltinternal.UnsafeCasts;
import hiltfragment.FragmentComponentManager;
import hiltviewmodel.HiltViewModelFactory;
import hiltcontext.ContextUtils;

import com.lorberix.mea.pegasus.core.base.PgsFragment;

import kotlin.jvm.functions.Function3;

import membership.MembershipComponent;

/**
 * The view-binding factory passed to the constructor goes unchanged to PgsFragment.
 */
public abstract class Hilt_MembershipInfoEditFragment<VB extends ViewBinding> extends PgsFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile so that a manager published inside the locked block in getComponentManager is seen
     * fully built by threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hasHiltContext;
    /**
     * Set before the injection call, so repeated attaches or the second onAttach overload never
     * inject twice.
     */
    public boolean injected = false;

    public Hilt_MembershipInfoEditFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> function3) {
        super(function3);
    }

    private void initComponentContext() {
        // Runs once; after a detach the same wrapper is kept, which is what the activity check in
        // onAttach(Activity) compares against.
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
        // With no base context and no component-aware base, the detached fragment reports null, as
        // a plain fragment would; otherwise callers get the wrapper.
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
        // A wrapper that resolves to another activity means this instance was carried over to a
        // new host; checkState then fails instead of reusing stale bindings.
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
        // Inflation is cloned onto the context from createInflater, so views in this fragment's
        // layout see the component context rather than the bare activity.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createInflater(onGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed in as the fallback for ViewModels that the component
        // does not supply.
        return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the second null test inside the lock stops two threads that
            // both saw null from each creating a manager.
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
            // The cast to MembershipInfoEditFragment assumes this object is that subclass; any
            // other subclass fails at this call.
            this.injected = true;
            ((MembershipComponent) generatedComponent()).injectMembershipInfoEditFragment((MembershipInfoEditFragment) UnsafeCasts.cast(this));
        }
    }
}
