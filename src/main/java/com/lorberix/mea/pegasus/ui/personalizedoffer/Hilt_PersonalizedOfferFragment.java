/*
 * Sets up field injection for PersonalizedOfferFragment through a component manager that is built
 * lazily. On attach, the fragment wraps its base context once, then injects itself using the
 * object returned by m9(), cast to ApplicationComponent. getContext, the layout inflater and the
 * default ViewModel factory all route through that same wrapped context or manager. The injected
 * flag keeps repeated onAttach calls from injecting more than once.
 */
package com.lorberix.mea.pegasus.ui.personalizedoffer;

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

import app.personalizedoffer.ApplicationComponent;

public abstract class Hilt_PersonalizedOfferFragment<VB extends androidx.viewbinding.ViewBinding> extends PgsFragment<VB> implements b_2 {

    /**
     * Volatile, so the unlocked null check in getComponentManager sees a manager that another
     * thread has fully published.
     */
    public volatile f_2 componentManager;

    /**
     * Created once by injectContextIfNeeded and handed out by getContext. It stays null until the
     * first attach.
     */
    public ContextWrapper componentContext;

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the base
     * context at wrap time. When true, getContext keeps returning componentContext after the base
     * context has gone null.
     */
    public boolean contextIsHilt;

    public final Object componentManagerLock = new Object();

    /**
     * Only ever turns true, so inject runs at most once per fragment instance.
     */
    public boolean injected = false;

    /**
     * Passes the binding factory, which takes an inflater, a parent and an attach flag, up to
     * PgsFragment unchanged.
     */
    public Hilt_PersonalizedOfferFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> function) {
        super(function);
    }

    private void injectContextIfNeeded() {
        // Only the first call wraps. Later calls keep that first wrapper, and onAttach(Activity)
        // compares against it.
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.contextIsHilt = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before the first wrap, contextIsHilt is still false. So a call made with no base context
        // returns null instead of wrapping a null context.
        if (super.getContext() == null && !this.contextIsHilt) {
            return null;
        }
        injectContextIfNeeded();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Gives ia0.a_2.b this fragment and the superclass factory. ViewModels that use the
        // default factory get whatever factory it returns.
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // ma0.b_2
    public final Object m9() {
        // Goes through getComponentManager, so the first call also creates the manager.
        return getComponentManager().m9();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto the context that f_2.c returns, so views this fragment inflates
        // see that context rather than the raw one.
        return localInflater.cloneInContext(f_2.c(localInflater, this));
    }

    public final f_2 getComponentManager() {
        // The first check skips locking once the manager exists. The second check, under the lock,
        // stops two threads that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook. The default builds a manager around this fragment.
     */
    public f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wraps the context before injecting. Both steps do nothing after the first attach.
        injectContextIfNeeded();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // An existing wrapper must unwrap through f_2.d to this same Activity. Otherwise
        // checkState throws IllegalStateException, for example when a kept fragment is attached to
        // a second Activity.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContextIfNeeded();
        injectFragment();
    }

    public void injectFragment() {
        if (!this.injected) {
            // The flag is set before inject is called, so if inject throws, the fragment stays
            // marked as injected and is not injected again.
            this.injected = true;
            ((ApplicationComponent) m9()).inject((PersonalizedOfferFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
