/*
 * Wires a generic binding fragment into dependency injection; its view, presenter and binding
 * types pass straight to MvpBindingFragment. Each onAttach overload fills componentContext from
 * the host context if it is unset, then calls injectOnce. injectOnce casts the object from m9 to
 * CampaignsInjector and hands it this fragment as a CampaignsFragment. m9 in turn reads from the
 * componentManager built on first use.
 */
package com.lorberix.mea.pegasus.ui.home.campaigns.list;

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

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

import campaignlist.CampaignsInjector;

public abstract class Hilt_CampaignsFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends MvpBindingFragment<V, P, VB> implements b_2 {
    public ContextWrapper componentContext;
    /**
     * Volatile, so a thread that sees a non-null value without taking the lock also sees the fully
     * built object.
     */
    public volatile f_2 componentManager;
    public boolean contextFixDisabled;
    /**
     * Guard for injectOnce. It stays true after the first attempt, even if injection threw.
     */
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.initializeContext();
        this.injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.initializeContext();
        this.injectOnce();
    }

    private void initializeContext() {
        // Only the first call does any work. The wrapper and contextFixDisabled, both read from
        // the host context at that moment, stay fixed for the life of this instance.
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook. getComponentManager calls it under the lock only while the field is still
     * null; if it throws, the field stays null and the next call tries again.
     */
    public f_2 createComponentManager() {
        return new f_2(this);
    }

    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((CampaignsInjector)this.m9()).inject((CampaignsFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        this.initializeContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base class's factory is passed along with this fragment, and whatever the helper
        // returns becomes the default factory.
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return this.getComponentManager().m9();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves the base inflater unchanged and returns a copy bound to the
        // context from f_2.c.
        return result.cloneInContext(f_2.c(result, this));
    }
}
