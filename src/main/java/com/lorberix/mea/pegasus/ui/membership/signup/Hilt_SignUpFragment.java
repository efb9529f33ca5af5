/*
 * Wires injection into the sign-up MVP binding fragment through a fixed sequence at attach time.
 * The first attach wraps the host context with f_2.b, reads Hilt's getContext fix flag, and hands
 * this fragment to the SignUpFragment_GeneratedInjector obtained from m9. The same wrapper is then
 * returned by getContext and used to clone the layout inflater. The f_2 instance behind m9 is
 * created on first use with double-checked locking, and the injected flag limits injection to one
 * run per instance.
 */
package com.lorberix.mea.pegasus.ui.membership.signup;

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
import signup.SignUpFragment_GeneratedInjector;

public abstract class Hilt_SignUpFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends MvpBindingFragment<V, P, VB> implements b_2 {

    
/**
 * Set once by initContextIfNeeded and never reset in this class, so a later attach keeps the first
 * wrapper.
 */
public ContextWrapper contextWrapper;

    
public boolean disableGetContextFix;

    
/**
 * Volatile so the unlocked read in componentManager sees a fully built instance.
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
        // Passes on the first attach, when no wrapper exists yet; after that, f_2.d of the stored
        // wrapper must be this same activity.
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
            // Computed only on the first call, from the context present at that attach.
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    public final f_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecking inside the lock keeps two racing threads from creating two instances.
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
            // The flag is raised before the injector call, so a repeat attach never injects again,
            // even after a failed attempt.
            injected = true;
            ((SignUpFragment_GeneratedInjector) m9()).injectFragment((SignUpFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    
@Override
    public Context getContext() {
        // Without an attached context, this returns null unless the fix flag is disabled; then the
        // old wrapper is returned.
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
        // Wraps inflation in the f_2.c context so inflated views see it rather than the superclass
        // inflater's context.
        return inflater.cloneInContext(
                f_2.c(inflater, this));
    }

}
