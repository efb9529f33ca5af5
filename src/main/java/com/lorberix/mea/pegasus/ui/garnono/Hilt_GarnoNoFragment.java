/*
 * Prepares a fragment for its GarnoNoFragment subclass by wrapping its context and injecting it
 * through a GarnoNoComponent. Attaching first creates the context wrapper from the host context.
 * It then injects the fragment once, using the result of m9 from a lazily built f_2 instance.
 * getContext and the layout inflater expose the wrapper, and ia0.a_2.b receives the default view
 * model factory. All of this per-instance state is created at most once and is kept across detach.
 */
package com.lorberix.mea.pegasus.ui.garnono;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsComposeFragment;

import garnono.offline.GarnoNoComponent;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GarnoNoFragment extends PgsComposeFragment implements b_2 {
    public ContextWrapper contextWrapper;
    /**
     * False until initContextWrapper runs, so an unattached fragment's getContext returns null.
     */
    public boolean hasFallbackContext;
    public volatile f_2 componentManager;
    /**
     * Dedicated lock object for getComponentManager, so synchronizing elsewhere on the fragment
     * cannot block creation.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_GarnoNoFragment() {
    }

    @Override
    public void onAttach(Context context) {
        // Runs the parent's attach before the wrapper is built, because the wrapper reads
        // super.getContext().
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet, or when the existing wrapper resolves through f_2.d
        // to this same activity.
        Preconditions.checkState(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        injectFragment();
    }


    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext() rather than getContext(), which would return this wrapper
            // and recurse back here.
            contextWrapper = f_2.b(super.getContext(), this);
            hasFallbackContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Runs once. Later calls return the stored instance without taking the lock.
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
            injected = true;
            // Throws ClassCastException if m9 yields anything other than a GarnoNoComponent.
            GarnoNoComponent component = (GarnoNoComponent) m9();
            GarnoNoFragment fragment = UnsafeCasts.unsafeCast(this);
            // Runs during onAttach, so injected members are ready before onCreate and
            // onCreateView.
            component.injectGarnoNoFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasFallbackContext) {
            return null;
        }
        // Creates the wrapper on demand if getContext is called before onAttach has built it, once
        // a host context exists.
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Without the clone, inflation would use the host inflater's own context instead of the
        // one from f_2.c.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        // Each call goes through getComponentManager, so the first call here also creates the f_2
        // instance.
        return getComponentManager().m9();
    }
}
