/*
 * Adds Hilt injection to a Compose-based payment summary detail fragment. On attach it wraps the
 * host context once and lazily builds the component manager. It then injects the concrete
 * PaymentSummaryDetailFragment through the PaymentSummaryComponent returned by m9(). That same
 * wrapper backs getContext and the cloned layout inflater.
 */
package com.lorberix.mea.pegasus.ui.payment.summary;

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

import paymentsummary.PaymentSummaryComponent;

public abstract class Hilt_PaymentSummaryDetailFragment extends PgsComposeFragment implements b_2 {
    public ContextWrapper componentContext;
    public volatile f_2 componentManager;
    public boolean disableGetContext;
    /**
     * Held only while componentManager() rechecks and creates the manager. The volatile field
     * makes the result visible to other threads.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Both values are computed only while componentContext is null, so the first attach fixes
     * them.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The outer check avoids the lock on later calls. The inner check keeps two threads that both
     * saw null from each creating a manager.
     */
    public final f_2 componentManager() {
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
     * Overridable, whereas componentManager() is final. It runs at most once per instance, inside
     * the lock.
     */
    public f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override // ma0.b_2
    public final Object m9() {
        return componentManager().m9();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // disableGetContext is false until the first attach, so a missing host context returns
        // null. Once the flag is set, a built wrapper can outlive the host.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag goes up before injecting. Repeat attaches through either overload therefore
        // skip injection, and a failed injection is not retried.
        if (!this.injected) {
            this.injected = true;
            ((PaymentSummaryComponent) m9()).inject((PaymentSummaryDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // This fragment's inflated views then get the context from f_2.c rather than the bare
        // host.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Since the wrapper is kept forever, attaching to a new activity would leave it stale.
        // This fails unless the wrapper's activity is the same instance, and it is skipped when no
        // wrapper exists yet.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
