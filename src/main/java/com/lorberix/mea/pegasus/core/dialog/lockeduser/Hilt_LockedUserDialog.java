/*
 * Base fragment for LockedUserDialog that attaches a component-aware context and performs field
 * injection through LockedUserDialog_GeneratedInjector on attach. Each onAttach overload first
 * builds the context wrapper, then injects once, guarded by the injected flag. The component comes
 * from a FragmentComponentManager created lazily with double-checked locking on
 * componentManagerLock. getContext and onGetLayoutInflater return wrapped contexts so that
 * inflated views reach the same component.
 */
package com.lorberix.mea.pegasus.core.dialog.lockeduser;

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

import lockeduser.LockedUserDialog_GeneratedInjector;

import flags.FragmentGetContextFix;

import lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LockedUserDialog extends BaseDialogFragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean contextWrappingDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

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
      // Both fields are written together on first use only, so the flag reflects the context seen
      // at the first attach.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrappingDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // The outer null check skips locking on the common path, and the inner check stops two threads
    // from each creating a manager.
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
      ((LockedUserDialog_GeneratedInjector) generatedComponent()).injectLockedUserDialog(UnsafeCasts.<LockedUserDialog>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextWrappingDisabled) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
    // The inflater is cloned over a wrapped context so that views inflated from it reach the same
    // component as getContext.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }
}
