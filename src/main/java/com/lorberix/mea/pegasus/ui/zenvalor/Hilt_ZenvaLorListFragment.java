/*
 * Adds injection to a Compose-based list fragment with no type parameters. The first attach wraps
 * the host context with f_2.b, reads Hilt's getContext fix flag, and then injects through the
 * ZenvaLorListFragment_GeneratedInjector obtained from m9. getContext and onGetLayoutInflater both
 * return views of that wrapper. The f_2 instance behind m9 is lazily created under a lock, and the
 * injected flag keeps injection to a single run per instance.
 */
package com.lorberix.mea.pegasus.ui.zenvalor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsComposeFragment;

import ja0.f_2;
import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import zenvalor.ZenvaLorListFragment_GeneratedInjector;

public abstract class Hilt_ZenvaLorListFragment extends PgsComposeFragment implements b_2 {

    
/**
 * Assigned once and never reset in this class, so a later attach keeps the first wrapper.
 */
public ContextWrapper contextWrapper;

    
public boolean disableGetContextFix;

    
/**
 * Volatile so the unlocked check in componentManager is paired with a safe publish.
 */
public volatile f_2 componentManager;

    
public final Object componentManagerLock = new Object();

    
public boolean injected = false;


    
@Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        injectFragment();
    }


    
@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Only the first attach may pass with no wrapper; afterwards, f_2.d of the wrapper must be
        // this activity.
        Preconditions.checkState(
                wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initContextIfNeeded();
        injectFragment();
    }


    private void initContextIfNeeded() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            // Taken from the context present at the first attach and not refreshed later.
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    public final f_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The inner check keeps concurrent first calls from building two instances.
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

    
// Injects this fragment only once
public void injectFragment() {
        if (injected == false) {
            // The flag is set ahead of the injector call, so injection is never attempted twice,
            // even when it fails.
            injected = true;
            ((ZenvaLorListFragment_GeneratedInjector) m9()).injectFragment((ZenvaLorListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    
@Override
    public Context getContext() {
        // With no attached context this returns null, unless the fix flag is disabled; then the
        // kept wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextIfNeeded();
        return contextWrapper;
    }

    
@Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
         return ia0.a_2.b(
            this, super.getDefaultViewModelProviderFactory());
    }

    
@Override
    public final Object m9() {
        return componentManager().m9();
    }

    
@Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the f_2.c context rather than the superclass inflater's context.
        return inflater.cloneInContext(
                f_2.c(inflater, this));
    }

}
