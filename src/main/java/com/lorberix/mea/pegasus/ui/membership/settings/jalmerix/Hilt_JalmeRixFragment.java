/*
 * Adds Hilt-style injection to an MVP binding fragment before its subclass uses any injected
 * member. On first attach, initContextIfNeeded wraps the host context with f_2.b and reads Hilt's
 * fragment getContext fix flag. injectFragment then passes this fragment to the
 * JalmeRixFragmentInjector obtained from m9. getContext returns the stored wrapper, and
 * onGetLayoutInflater clones the inflater around a context from f_2.c. The f_2 instance is built
 * lazily under a lock and reused for the life of the fragment.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.jalmerix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import ja0.f_2;
import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import mvp2.BackNavigationWarningHost;
import app.base.dialog.BaseDialogPresenter;
import app.jalmerix.JalmeRixFragmentInjector;

public abstract class Hilt_JalmeRixFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends MvpBindingFragment<V, P, VB> implements b_2 {

    
/**
 * Set once by initContextIfNeeded and never reset in this class, so a later attach keeps the first
 * wrapper.
 */
public ContextWrapper contextWrapper;

    
public boolean disableGetContextFix;

    
/**
 * Volatile so a thread reading it outside the lock in componentManager sees a fully assigned
 * reference.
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
        // Fails when a wrapper already exists and f_2.d of it is not this activity, which means
        // the fragment was reattached to a different host.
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
            // Read only on the first call, so the flag reflects the context present at the first
            // attach.
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    public final f_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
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
            // The flag is set before the injector call, so a later attach will not retry injection
            // even if that call throws.
            injected = true;
            ((JalmeRixFragmentInjector) m9()).injectFragment((JalmeRixFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    
@Override
    public Context getContext() {
        // While detached, this returns null unless the fix flag is disabled; in that case it falls
        // through and returns the stored wrapper.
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
        // Views inflated through the returned inflater get the f_2.c context instead of the
        // superclass inflater's context.
        return inflater.cloneInContext(
                f_2.c(inflater, this));
    }

}
