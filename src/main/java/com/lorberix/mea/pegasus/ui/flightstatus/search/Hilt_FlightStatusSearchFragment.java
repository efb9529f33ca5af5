/*
 * Injects an MVP fragment through a FlightStatusSearchComponent and routes its context through a
 * wrapper. Both onAttach overloads first build the context wrapper once from the host context.
 * They then inject the fragment once, using the object that m9 returns from a lazily created f_2
 * instance. getContext, the layout inflater and the default view model factory are all overridden,
 * so later code receives the wrapper or the factory from ia0.a_2.b rather than the base ones. The
 * wrapper, the f_2 instance and the injected flag are not reset on detach.
 */
package com.lorberix.mea.pegasus.ui.flightstatus.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import flightstatus4.FlightStatusSearchComponent;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

/**
 * V and P carry the view and presenter types through to MvpFragment unchanged. The subclass fixes
 * them.
 */
public abstract class Hilt_FlightStatusSearchFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements b_2 {
    public ContextWrapper contextWrapper;
    /**
     * Set together with contextWrapper and read by getContext to decide whether a detached
     * fragment still returns its wrapper.
     */
    public boolean hasFallbackContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Stays true once set, so a detach followed by a reattach does not inject a second time.
     */
    public boolean injected = false;

    public Hilt_FlightStatusSearchFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The local copy is read before initContextWrapper runs, so it is null on the first attach
        // and the check passes.
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        injectFragment();
    }


    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Built from the host context, so it stays tied to the activity of the first attach.
            contextWrapper = f_2.b(super.getContext(), this);
            hasFallbackContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            // Entered only while componentManager is null. The second null check inside stops two
            // threads that both saw null from each creating an instance.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public f_2 createComponentManager() {
        // Not final, so a subclass can supply its own instance. getComponentManager calls it at
        // most once per fragment.
        return new f_2(this);
    }

    // Injects dependencies only once, on the first attach.
    public void injectFragment() {
        if (!injected) {
            injected = true;
            FlightStatusSearchComponent component = (FlightStatusSearchComponent) m9();
            // An unchecked cast. The concrete subclass has to be FlightStatusSearchFragment for
            // the injection below to target the right type.
            FlightStatusSearchFragment fragment = UnsafeCasts.unsafeCast(this);
            component.injectFlightStatusSearchFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and no fallback is allowed. Otherwise it
        // returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !hasFallbackContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses the context from f_2.c, so views inflated during onCreateView get that
        // context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the factory that MvpFragment provides instead of replacing it.
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }
}
