/*
 * Adds injection to an MVP fragment without view binding, in a fixed order at attach time. The
 * first attach wraps the host context with f_2.b, reads Hilt's getContext fix flag, then injects
 * this fragment through the ZenvaLorFragment_GeneratedInjector obtained from m9. getContext and
 * onGetLayoutInflater both work from that stored wrapper, so lookups and inflated views share one
 * context. The f_2 instance is made lazily under componentManagerLock and shared by every later m9
 * call.
 */
package com.lorberix.mea.pegasus.ui.zenvalor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import ja0.f_2;
import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import zenvalor.ZenvaLorFragment_GeneratedInjector;
import mvp2.BackNavigationWarningHost;
import app.base.dialog.BaseDialogPresenter;

public abstract class Hilt_ZenvaLorFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements b_2 {

    
/**
 * Assigned once by initContextIfNeeded and never reset in this class, so a later attach keeps the
 * first wrapper.
 */
public ContextWrapper contextWrapper;

    
public boolean disableGetContextFix;

    
/**
 * Volatile so a reader outside the lock never sees a partly published reference.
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
            // Evaluated once, alongside creating the wrapper, from the context present at the
            // first attach.
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    public final f_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so only one thread creates the instance.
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
            // The flag is marked before the injector call, so repeated attaches inject at most
            // once, even if that call throws.
            injected = true;
            ((ZenvaLorFragment_GeneratedInjector) m9()).injectFragment((ZenvaLorFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    
@Override
    public Context getContext() {
        // Detached fragments return null here unless the fix flag is disabled; then the earlier
        // wrapper is returned.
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
        // Inflation uses the f_2.c context instead of the superclass inflater's context.
        return inflater.cloneInContext(
                f_2.c(inflater, this));
    }

}
