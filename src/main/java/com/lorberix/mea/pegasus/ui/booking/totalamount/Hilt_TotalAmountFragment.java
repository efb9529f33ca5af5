/*
 * Supplies field injection to the total amount fragment through a Hilt component. Unlike the
 * binding-fragment variants, it extends MvpFragment and takes no view-binding type parameter. On
 * attach, initContext wraps the host context once, then inject casts the lazily built component to
 * TotalAmountFragmentInjector and injects this fragment. The same wrapper serves getContext and
 * the activity check on a repeat attach, and the injected flag stops a second injection.
 */
package com.lorberix.mea.pegasus.ui.booking.totalamount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ssr.fare.TotalAmountFragmentInjector;

import mvp2.BackNavigationWarningHost;

import app.base.dialog.BaseDialogPresenter;

public abstract class Hilt_TotalAmountFragment<V extends BackNavigationWarningHost,
    P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManagerHolder {
  // Component context that wraps the fragment's base context.
  public ContextWrapper contextWrapper;

  /**
   * Set together with the wrapper. When true, getContext returns the wrapper after the base
   * context becomes null.
   */
  public boolean getContextFixDisabled;

  /**
   * Lazily assigned in componentManager. Volatile so readers outside the lock never see a partly
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Shared lock guarding the one-time creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Marked before the injector runs, so later attaches leave dependencies as they are.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // Calling super first makes the host context available to initContext.
    super.onAttach(context);
    initContext();
    inject();
  }

  // Rejects re-attaching the fragment to a different activity.
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when no wrapper exists yet, or when the wrapper belongs to the same activity now
    // attaching.
    boolean cond = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper)
        == activity;
    Preconditions.checkState(cond,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
        + " be retained.");
    initContext();
    inject();
  }

  private void initContext() {
    // Only the first call creates the wrapper and reads the flag, and subsequent calls reuse both.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // The unlocked check skips synchronization once built, and the locked recheck prevents two
    // managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless the component implements TotalAmountFragmentInjector.
      TotalAmountFragmentInjector injector = (TotalAmountFragmentInjector) generatedComponent();
      // Expects the concrete instance to be a TotalAmountFragment.
      TotalAmountFragment castedFragment = (TotalAmountFragment) UnsafeCasts.unsafeCast(this);

      injector.inject(castedFragment);
    }
  }

  // Returns null while the fragment has no context, unless the fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    // Creates the wrapper if this runs before the first attach.
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the delegate inside the Hilt factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Clones the inflater into the component context.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The freshly obtained inflater's context is wrapped, not the stored wrapper.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
