/*
 * Hooks the My Flights screen into its Hilt component while keeping the view-binding inflate
 * function of PgsFragment. On attach, the host context is wrapped once into componentContext and
 * MyFlightsInjector.injectFragment is called once for the concrete MyFlightsFragment. The
 * component manager behind m9 is created lazily under a lock and shared by all later calls.
 * getContext, the layout inflater and the default ViewModel factory all route through these same
 * helpers.
 */
package com.lorberix.mea.pegasus.ui.home.myflights;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsFragment;

import ja0.f_2;

import kotlin.jvm.functions.Function3;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.di.myflights.MyFlightsInjector;

public abstract class Hilt_MyFlightsFragment<VB extends androidx.viewbinding.ViewBinding> extends PgsFragment<VB> implements b_2 {

    /**
     * Stays null until injectContext first runs; it is only assigned while null, so the first wrap
     * wins for the life of the instance.
     */
    public ContextWrapper componentContext;

    /**
     * Written once inside getComponentManager; volatile lets the unsynchronized read see the
     * finished assignment.
     */
    public volatile f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean usesBaseContext;

    /**
     * Flipped before the injector call, which blocks a second injection if onAttach runs again.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // The superclass attach has to run first, or super.getContext() would still be null when
        // injectContext reads it.
        super.onAttach(context);
        injectContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds if no context was wrapped yet or f_2.d of componentContext is this same activity;
        // re-attaching to another activity fails with IllegalStateException.
        Preconditions.checkState(
                componentContext == null
                || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        inject();
    }

    private void injectContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), /*parent=*/ this);
            // Stored next to the wrap; when true, getContext still returns componentContext after
            // the underlying context has gone null.
            usesBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment whose usesBaseContext is false reports no context at all.
        if (super.getContext() == null && !usesBaseContext) {
            return null;
        }
        injectContext();
        return componentContext;
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // The lock plus re-check mean concurrent first callers all receive the one
                    // manager from the overridable createComponentManager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Casts fail with ClassCastException unless the component from m9 implements MyFlightsInjector
     * and this object is a MyFlightsFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((MyFlightsInjector) m9()).injectFragment(
                    ((MyFlightsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The result of ia0.a_2.b, built from this fragment and the superclass factory, becomes
        // the factory used when none is given.
        return ia0.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_MyFlightsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        // Forwards the (inflater, parent, attach) to VB function unchanged; PgsFragment uses it to
        // build the binding.
        super(inflate);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone shares the original inflater's setup but is tied to the context from f_2.c, so
        // every view inflated here picks up that context.
        return inflater.cloneInContext(f_2.c(inflater, /*parent=*/ this));
    }
}
