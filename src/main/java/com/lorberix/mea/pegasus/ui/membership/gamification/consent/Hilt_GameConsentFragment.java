/*
 * Prepares the GameConsentFragment, a compose-based fragment, for injection. Each onAttach
 * overload wraps the host context with this fragment, stores that wrapper, and then injects the
 * concrete fragment once. The injection goes through a GameConsentFragmentInjector taken from a
 * FragmentComponentManager that is created on first request. The stored wrapper backs getContext
 * and layout inflation, and ViewModel factories go through DefaultViewModelFactories.
 */
package com.lorberix.mea.pegasus.ui.membership.gamification.consent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsComposeFragment;

import flags.FragmentGetContextFix;

import di.membership.gamification.GameConsentFragmentInjector;

import hilt.GeneratedComponentManager;
import hilt.Preconditions;
import hilt.UnsafeCasts;

import lifecycle.DefaultViewModelFactories;

import managers.FragmentComponentManager;

public abstract class Hilt_GameConsentFragment
    extends PgsComposeFragment
    implements GeneratedComponentManager {
  /**
   * Created lazily and kept for the life of the instance; getContext and the attach checks rely on
   * it.
   */
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Volatile so the unlocked read in getComponentManager sees a fully published manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Ensures inject's body runs once even if attach happens through both overloads.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects reattachment to a different activity: the stored wrapper must resolve to the
    // activity now being attached.
    Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stored so getContext can return the wrapper before attach only when the fix is disabled.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Before attach, no context is reported unless the fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    // Returns the stored wrapper, never the raw base context.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a wrapper built from the inflater, so inflation sees this fragment's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking: at most one manager per instance, created on the first call.
   */
  public final FragmentComponentManager getComponentManager() {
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
      // The component must implement GameConsentFragmentInjector; otherwise the cast throws
      // ClassCastException.
      GameConsentFragmentInjector generatedComponent = (GameConsentFragmentInjector) generatedComponent();
      com.lorberix.mea.pegasus.ui.membership.gamification.consent.GameConsentFragment injectedFragment = (com.lorberix.mea.pegasus.ui.membership.gamification.consent.GameConsentFragment) UnsafeCasts.unsafeCast(this);
      // The injector receives this instance typed as the concrete GameConsentFragment.
      generatedComponent.inject(injectedFragment);
    }
  }
}
