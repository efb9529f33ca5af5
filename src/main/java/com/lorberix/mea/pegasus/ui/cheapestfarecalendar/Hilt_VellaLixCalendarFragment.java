/*
 * Lets a view-binding fragment receive its dependencies from Hilt while it attaches. On attach the
 * fragment wraps the host context once and then injects once, through the component that a lazily
 * built FragmentComponentManager supplies. After that, getContext, the layout inflater and the
 * view-model factory each hand out Hilt-aware versions of the framework objects. The wrapper, the
 * context flag and the injected flag are set on the first attach and never reset, so the fragment
 * stays bound to its first activity.
 */
package com.lorberix.mea.pegasus.ui.cheapestfarecalendar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.core.base.PgsFragment;

import app.vellalix.VellaLixCalendarInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for VellaLixCalendarFragment that wires Hilt injection into the fragment lifecycle. The
 * subclass must be VellaLixCalendarFragment, because inject() casts this to it.
 */
public abstract class Hilt_VellaLixCalendarFragment<VB extends ViewBinding> extends PgsFragment<VB> implements GeneratedComponentManager {
    /**
     * Built once by initContext from the attached context, and returned by getContext for the rest
     * of the fragment's life.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read once, together with the wrapper. When true, getContext keeps returning the cached
     * wrapper even after super.getContext() has gone null.
     */
    public boolean disableGetContext;
    /**
     * Volatile, so a thread that reads a non-null value in componentManager() without taking the
     * lock also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The inflater function is passed unchanged to PgsFragment, which uses it to build the VB
     * binding.
     */
    public Hilt_VellaLixCalendarFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public void onAttach(Context context) {
        // Runs first so that super.getContext() is already set when initContext wraps it.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Fails when a wrapper from an earlier attach belongs to a different activity, for example
        // when the fragment instance is kept across an activity recreation. The first attach
        // always passes because the wrapper is still null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // If both onAttach overloads run for the same attach, the null check in initContext and
        // the injected flag in inject() make the second call do nothing.
        initContext();
        inject();
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached this returns null, as the framework does, unless the flag read in
        // initContext turns that behaviour off.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, which stays in place as the fallback for view models that
        // Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapper tied to this fragment, so views inflated
        // through it can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking so the manager is created only once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        // Called at most once, under componentLock. A subclass may override it to supply a
        // different manager.
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so if injectFragment throws, the flag stays true
            // and injection is not retried.
            this.injected = true;
            ((VellaLixCalendarInjector) generatedComponent()).injectFragment((VellaLixCalendarFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
