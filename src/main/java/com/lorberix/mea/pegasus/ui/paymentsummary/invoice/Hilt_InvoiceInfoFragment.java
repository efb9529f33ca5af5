/*
 * Base for the invoice info fragment that wires dependency injection into the fragment lifecycle.
 * On attach it builds a wrapped component context once, then injects the fragment once through the
 * object returned by C9. getContext and onGetLayoutInflater hand out that wrapper instead of the
 * raw host context. The default ViewModel factory is also routed through y20.a_2.b.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.invoice;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.dialog.BaseDialogPresenter;
import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_InvoiceInfoFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements c30.b_2 {
    public ContextWrapper componentContext;
    public boolean contextChecked;
    public volatile z20.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Runs only while componentContext is null, so the wrapper is built once. contextChecked keeps
     * v20.a_2.a's result for the host context at that moment.
     */
    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = z20.f_2.b(super.getContext(), this);
            this.contextChecked = v20.a_2.a(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only before any host context exists and before the check above has run;
        // otherwise the wrapper is built on demand.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when a wrapper already exists and z20.f_2.d of it is not this activity, so
        // reattaching to a different activity stops here.
        c30.c_2.c(contextWrapper == null || z20.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(z20.f_2.c(onGetLayoutInflater, this));
    }

    public final z20.f_2 getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the volatile read keeps the common path cheap, and the
            // second check under componentLock stops two threads from each creating a manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public z20.f_2 createComponentManager() {
        return new z20.f_2(this);
    }

    public void injectIfNeeded() {
        // The flag is set before the injector call, so when both onAttach overloads run, injection
        // happens once.
        if (!this.injected) {
            this.injected = true;
            ((invoiceinjection.InvoiceInfoFragmentInjector) C9()).injectInvoiceInfoFragment((InvoiceInfoFragment) c30.d_2.a(this));
        }
    }

    @Override // c30.b_2
    public final Object C9() {
        return getComponentManager().C9();
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return y20.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
