/*
 * Adds injection and context wrapping to a view-binding fragment for its QuatetixFragment
 * subclass. The constructor only forwards the binding factory. Attaching builds the context
 * wrapper from the host context and then injects the fragment through a QuatetixFragmentInjector
 * taken from m9 of a lazily created f_2 instance. The wrapper, the f_2 instance and the injected
 * flag are each set at most once per fragment. getContext, the layout inflater and the default
 * view model factory then serve the wrapper-based versions.
 */
package com.lorberix.mea.pegasus.ui.quatetix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsFragment;

import app.quatetix.QuatetixFragmentInjector;

import ja0.f_2;

import kotlin.jvm.functions.Function3;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * VB is the view binding type that PgsFragment creates with the factory passed to the constructor.
 */
public abstract class Hilt_QuatetixFragment<VB extends androidx.viewbinding.ViewBinding> extends PgsFragment<VB> implements b_2 {
    public ContextWrapper contextWrapper;
    public boolean hasFallbackContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * bindingFactory takes a LayoutInflater, a parent ViewGroup and a Boolean and returns a VB. It
     * is handed to PgsFragment untouched.
     */
    public Hilt_QuatetixFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingFactory) {
        super(bindingFactory);
    }

    @Override
    public void onAttach(Context context) {
        // The super call runs before the wrapper is built, so super.getContext() already returns
        // the host context.
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the given message if a wrapper exists and f_2.d maps it to a different
        // activity than the one now attaching.
        Preconditions.checkState(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        injectFragment();
    }


    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Later attaches skip this block, so the wrapper made from the first host context is
            // reused.
            contextWrapper = f_2.b(super.getContext(), this);
            hasFallbackContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            // The lock is taken only while componentManager is still null. The inner null check
            // prevents a second creation when two threads race here.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    // Injects dependencies only once, on the first attach.
    public void injectFragment() {
        if (!injected) {
            // Set before the cast and injection, so a throw below leaves the flag true and no
            // later attach retries.
            injected = true;
            // Throws ClassCastException unless m9 returns a QuatetixFragmentInjector.
            QuatetixFragmentInjector injector = (QuatetixFragmentInjector) m9();
            // Unchecked cast. The concrete subclass must be QuatetixFragment for injectFragment to
            // receive the right type.
            QuatetixFragment fragment = UnsafeCasts.unsafeCast(this);
            injector.injectFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null, so hasFallbackContext alone decides
        // between null and the retained wrapper.
        if (super.getContext() == null && !hasFallbackContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone is bound to the context from f_2.c, and that is the inflater bindingFactory
        // receives when PgsFragment inflates the binding.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ia0.a_2.b receives both this fragment and PgsFragment's default factory, and its result
        // replaces the default.
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        // Goes through getComponentManager, so calling m9 before any attach still creates the f_2
        // instance.
        return getComponentManager().m9();
    }
}
