/*
 * Attaches this settings fragment to its Hilt component. Each onAttach overload wraps the host
 * context once through f_2.b, then injects the concrete MoreOptionsSettingsFragment through
 * MoreOptionsSettingsInjector, which it gets from the lazily built component manager. The wrapped
 * context, stored in componentContext, is then what getContext returns and what the layout
 * inflater is cloned into. Attach must happen before injection can run, and the instance may only
 * ever attach to one activity.
 */
package com.lorberix.mea.pegasus.ui.home.more.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import app.settings.currency.MoreOptionsSettingsInjector;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_MoreOptionsSettingsFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends MvpBindingFragment<V, P, VB> implements b_2 {

    /**
     * Null until the first injectContext call and never reassigned after that, so every later
     * getContext call returns the same wrapped instance.
     */
    public ContextWrapper componentContext;

    /**
     * Assigned only inside getComponentManager; volatile so the unlocked first read sees a
     * completed assignment.
     */
    public volatile f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean usesBaseContext;

    /**
     * One-shot guard, so repeated attaches through either onAttach overload inject this instance
     * at most once.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() already returns the host context
        // that injectContext wraps.
        super.onAttach(context);
        injectContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when nothing has been wrapped yet or f_2.d of the stored context is this very
        // activity; attaching to a different activity throws IllegalStateException, because
        // componentContext is never rebuilt.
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
            // Read once, together with the wrap; decides whether getContext keeps returning
            // componentContext after the fragment's own context becomes null.
            usesBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach super.getContext() is null, and null is returned unless usesBaseContext was
        // set.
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
                    // Second null check under the lock, so threads racing past the first check
                    // still build only one manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * The object returned by m9 must implement MoreOptionsSettingsInjector and this instance must
     * be a MoreOptionsSettingsFragment, or the explicit casts throw ClassCastException.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((MoreOptionsSettingsInjector) m9()).inject(
                    ((MoreOptionsSettingsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Gives this fragment and the superclass factory to ia0.a_2.b; ViewModels requested
        // without an explicit factory come from whatever it returns.
        return ia0.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext gives an inflater bound to the context from f_2.c, so the views this
        // fragment inflates see that context instead of the original one.
        return inflater.cloneInContext(f_2.c(inflater, /*parent=*/ this));
    }
}
