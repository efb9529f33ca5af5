/*
 * Base fragment for LockedUserRetryDialog that wraps its context for the component and injects it
 * through LockedUserRetryDialog_GeneratedInjector. Attaching in either form creates the wrapper
 * before injecting, and injection happens at most once per instance. getComponentManager builds a
 * single manager around this fragment, which backs generatedComponent. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory route through that component, so
 * views and view models are created against it.
 */
package com.lorberix.mea.pegasus.core.dialog.lockeduserretry;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.dialog.BaseDialogFragment;

import managers.FragmentComponentManager;

import internal.GeneratedComponentManager;
import internal.Preconditions;
import internal.UnsafeCasts;

import lockeduserretry.LockedUserRetryDialog_GeneratedInjector;

import flags.FragmentGetContextFix;

import lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LockedUserRetryDialog extends BaseDialogFragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean contextWrappingDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * The flag stays true after the first inject call and is never reset, so reattaching the same
   * instance does not inject it twice.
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
    ContextWrapper wrappedContext = componentContext;
    // This rejects a second attach whose activity differs from the one the existing wrapper
    // resolves to.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrappingDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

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

  /**
   * The method can be overridden to supply another manager, and double-checked locking in
   * getComponentManager makes it run at most once.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((LockedUserRetryDialog_GeneratedInjector) generatedComponent()).injectLockedUserRetryDialog(UnsafeCasts.<LockedUserRetryDialog>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While detached, this returns null unless contextWrappingDisabled is true, in which case the
    // earlier wrapper is returned.
    if (super.getContext() == null && !contextWrappingDisabled) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's default factory is passed on to DefaultViewModelFactories rather than being
    // replaced.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }
}
