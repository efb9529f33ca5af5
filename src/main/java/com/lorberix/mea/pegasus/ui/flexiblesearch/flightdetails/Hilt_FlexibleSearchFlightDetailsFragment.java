/*
 * Adds dependency injection to the flight-details fragment. On attach it wraps the host context,
 * builds the component manager lazily, and injects the fragment through the generated component
 * exactly once. The wrapped context is what getContext returns and what the layout inflater is
 * cloned with, so callers and inflated views see the component-aware context. The default
 * ViewModel factory is routed through the injection library's fragment factories. Attach must come
 * before injection, because the wrapper is built from the superclass context that attach supplies.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.flightdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.flexiblesearch.FlexibleSearchFlightDetailsFragmentInjector;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import hiltmanagers.FragmentComponentManager;

import hiltinternal.Preconditions;
import hiltinternal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

import hiltinternal.GeneratedComponentManager;

public abstract class Hilt_FlexibleSearchFlightDetailsFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean disableFragmentGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // On a repeated attach, the existing wrapper must belong to the same activity, so a retained
    // fragment reattached to a new activity fails this check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // The wrapper and the flag are built only once, and later calls keep the first values, which
    // makes repeated attach calls harmless.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableFragmentGetContextFix = hiltcontext.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // This is double-checked locking: the volatile field lets most calls skip the lock, and the
    // second check inside the lock stops two threads from both creating a manager.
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
    // The flag is set before injecting, so both onAttach overloads together inject only once.
    if (!injected) {
      injected = true;
      ((FlexibleSearchFlightDetailsFragmentInjector) generatedComponent()).injectFlexibleSearchFlightDetailsFragment((FlexibleSearchFlightDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // When the superclass has no context, for example before attach, null is returned unless the
    // flag read during initialization disables this.
    if (super.getContext() == null && !disableFragmentGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hiltlifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapped context makes views inflated by this fragment see the
    // component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createInflaterContextWrapper(inflater, this));
  }
}
