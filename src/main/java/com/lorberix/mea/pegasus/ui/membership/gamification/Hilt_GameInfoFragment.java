/*
 * Prepares the GameInfoFragment for injection on top of an MVP fragment that also uses view
 * binding. Attaching first builds and stores a ContextWrapper around the host context. It then
 * injects the concrete fragment once, through a component from a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out wrapped contexts, and the
 * default ViewModel factory is built by DefaultViewModelFactories from this fragment and the
 * parent's factory.
 */
package com.lorberix.mea.pegasus.ui.membership.gamification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import flags.FragmentGetContextFix;

import gameinfo.GameInfoFragment_GeneratedInjector;

import hilt.GeneratedComponentManager;
import hilt.Preconditions;
import hilt.UnsafeCasts;

import lifecycle.DefaultViewModelFactories;

import managers.FragmentComponentManager;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_GameInfoFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends ViewBinding>
    extends MvpBindingFragment<V, P, VB>
    implements GeneratedComponentManager {
  /**
   * Stays null until first attach, or until getContext runs with the fix disabled; after that it
   * is never replaced.
   */
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Paired with componentManagerLock for double-checked initialisation in getComponentManager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped to true before injecting, so a second attach does not inject the fields again.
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
    // Passes on the first attach because the wrapper is still null; after that, it passes only
    // when the same activity attaches again.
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
      // Decides whether getContext may return the wrapper while the base context is null.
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
    // The same wrapper instance is returned on every call after creation.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The parent's factory is passed in so DefaultViewModelFactories can build on it.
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
    // Wraps the inflater's context with this fragment before cloning, so layouts inflated here get
    // the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Fast unlocked check; the second check inside the lock stops two threads from each creating a
    // manager.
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
      // The component must implement GameInfoFragment_GeneratedInjector, or this cast throws.
      GameInfoFragment_GeneratedInjector generatedComponent = (GameInfoFragment_GeneratedInjector) generatedComponent();
      // Views this instance as the concrete GameInfoFragment that the injector expects.
      com.lorberix.mea.pegasus.ui.membership.gamification.GameInfoFragment injectedFragment = (com.lorberix.mea.pegasus.ui.membership.gamification.GameInfoFragment) UnsafeCasts.unsafeCast(this);
      generatedComponent.injectGameInfoFragment(injectedFragment);
    }
  }
}
