/*
 * Gives the home passenger-selection screen its Hilt injection and context wrapping on top of
 * PgsFragment's binding handling. The first onAttach wraps super.getContext() via f_2.b and then
 * calls HomePassengerSelectionFragmentInjector.inject on the concrete
 * HomePassengerSelectionFragment. A component manager created once under componentManagerLock
 * supplies that injector through m9. The wrapped context is reused by getContext and by the cloned
 * layout inflater. Detaching and re-attaching is only accepted for the same activity.
 */
package com.lorberix.mea.pegasus.ui.home.passengerselection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsFragment;

import ja0.f_2;

import passenger.selection.HomePassengerSelectionFragmentInjector;

import kotlin.jvm.functions.Function3;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomePassengerSelectionFragment<VB extends androidx.viewbinding.ViewBinding> extends PgsFragment<VB> implements b_2 {

    /**
     * The first wrap is kept forever, because injectContext only assigns it when it is still null.
     */
    public ContextWrapper componentContext;

    /**
     * Built lazily on first demand; volatile makes the double-checked read in getComponentManager
     * see a completed write.
     */
    public volatile f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean usesBaseContext;

    /**
     * Prevents repeat injection when onAttach fires more than once on the same instance.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // Calling super first lets injectContext read a non-null base context.
        super.onAttach(context);
        injectContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Allowed only when componentContext is unset or f_2.d of it returns this activity; any
        // other activity throws IllegalStateException instead of reusing a stale wrapper.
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
            // Captured at wrap time; when true, getContext ignores a later null from the
            // superclass and keeps returning the wrapper.
            usesBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the flag false, detachment is reported as a null context.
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
                    // Re-checked under the lock so only one manager is ever created, even with
                    // racing callers.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Requires m9 to yield a HomePassengerSelectionFragmentInjector and this to be a
     * HomePassengerSelectionFragment; otherwise the casts throw ClassCastException.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((HomePassengerSelectionFragmentInjector) m9()).inject(
                    ((HomePassengerSelectionFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to ia0.a_2.b with this fragment and the superclass factory; default ViewModel
        // creation uses its result.
        return ia0.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_HomePassengerSelectionFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        // Passes the binding inflate function straight to PgsFragment.
        super(inflate);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone of the inflater bound to the context f_2.c yields for this fragment, so
        // inflated views use that context.
        return inflater.cloneInContext(f_2.c(inflater, /*parent=*/ this));
    }
}
