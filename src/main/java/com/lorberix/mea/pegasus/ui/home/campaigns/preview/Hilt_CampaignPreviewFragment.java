/*
 * Hooks a generic MVP fragment into dependency injection when it attaches. The first onAttach call
 * stores a wrapper of the host context in componentContext. injectOnce then looks up
 * CampaignPreviewInjector through m9, which reads from the componentManager created on first use,
 * and injects this fragment as a CampaignPreviewFragment. The stored wrapper also serves
 * getContext and layout inflation.
 */
package com.lorberix.mea.pegasus.ui.home.campaigns.preview;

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

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

import campaignpreview.CampaignPreviewInjector;

public abstract class Hilt_CampaignPreviewFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements b_2 {
    public ContextWrapper componentContext;
    public volatile f_2 componentManager;
    public boolean contextFixDisabled;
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
        // Compares the stored wrapper with the new activity. A fragment attached again to a
        // different activity fails here, since componentContext would not be rebuilt and injection
        // would not run again.
        Preconditions.checkState(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.initializeContext();
        this.injectOnce();
    }

    private void initializeContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            // Read once, together with the wrapper. In getContext it decides whether a fragment
            // without a host context reports null.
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

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    public void injectOnce() {
        if (!this.injected) {
            // Marked before the inject call, so a second onAttach during or after injection does
            // nothing more.
            this.injected = true;
            ((CampaignPreviewInjector)this.m9()).inject((CampaignPreviewFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // If super.getContext() is null and the fix is not disabled, null is returned at once
        // without touching componentContext. In every other case the stored wrapper is returned,
        // created first if needed.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        this.initializeContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        // Every call goes through getComponentManager, so the first lookup, usually from
        // injectOnce, may create the manager.
        return this.getComponentManager().m9();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(f_2.c(result, this));
    }
}
