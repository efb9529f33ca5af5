/*
 * Handles dependency injection and the fragment's context before the FlightDetailsFragment
 * subclass runs. On attach, it builds a context wrapper from the host context. It then gets a
 * FlightDetailsComponent from the lazily built f_2 instance through m9, and that component injects
 * the fragment. getContext and onGetLayoutInflater hand out the wrapper instead of the plain host
 * context. The view model factory is passed through ia0.a_2.b. The wrapper, the f_2 instance and
 * the injected flag are each set at most once per instance and kept across later attaches.
 */
package com.lorberix.mea.pegasus.ui.flightdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsComposeFragment;

import app.skeleton.FlightDetailsComponent;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FlightDetailsFragment extends PgsComposeFragment implements b_2 {
    /**
     * Null until the first initContextWrapper call. After that it is kept and returned by
     * getContext.
     */
    public ContextWrapper contextWrapper;
    public boolean hasFallbackContext;
    /**
     * Marked volatile so that a thread which skips the lock in getComponentManager still sees a
     * fully built instance.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_FlightDetailsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        // The super call comes first so that super.getContext() is already set when
        // initContextWrapper reads it.
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A reattach to a different activity fails here. Without the check, initContextWrapper
        // would keep handing out the wrapper built for the first activity.
        Preconditions.checkState(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        injectFragment();
    }


    private void initContextWrapper() {
        // The null check makes repeat calls no-ops, so both onAttach overloads and getContext can
        // call this freely.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            hasFallbackContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final f_2 getComponentManager() {
        if (componentManager == null) {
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
            // The flag is set before injecting. If the cast or the injection throws, later
            // attaches do not retry.
            injected = true;
            FlightDetailsComponent component = (FlightDetailsComponent) m9();
            FlightDetailsFragment fragment = UnsafeCasts.unsafeCast(this);
            component.injectFlightDetailsFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Example: before the first attach, super.getContext() is null and hasFallbackContext is
        // false, so the result is null. After a detach with hasFallbackContext true, the old
        // wrapper comes back instead.
        if (super.getContext() == null && !hasFallbackContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning binds the inflater to the context that f_2.c returns, so inflated views see that
        // context rather than the host's.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        // injectFragment casts this result, so the f_2 instance must yield a
        // FlightDetailsComponent.
        return getComponentManager().m9();
    }
}
