/*
 * Base class that connects a PrivoNexFragment, built on PgsComposeFragment, to Hilt injection. On
 * attach it wraps the host context once in a component-aware ContextWrapper and then injects the
 * fragment once through the injector cast from the lazily created component. getContext and
 * onGetLayoutInflater supply component-bound contexts, and the default ViewModel factory is routed
 * through Hilt. The state shared across these steps is the wrapper, the injected flag and the
 * single component manager.
 */
package com.lorberix.mea.pegasus.ui.booking.privoNex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsComposeFragment;

import privonex.PrivoNexFragment_GeneratedInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PrivoNexFragment extends PgsComposeFragment
        implements GeneratedComponentManagerHolder {
  // Context wrapper created on attach and returned from getContext().
  public ContextWrapper componentContext;

  // Whether the fragment getContext() fix is disabled for this context.
  public boolean contextFlag;

  /**
   * Volatile so that the fully built manager is visible to any thread taking the lock-free path in
   * componentManager().
   */
  public volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of componentManager.
  public final Object componentLock = new Object();

  /**
   * Makes inject idempotent; the flag is set before the injector runs, because both onAttach
   * overloads may be called in one attach.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checked only when a wrapper already exists; it must belong to the same activity that is
    // attaching now, or an IllegalStateException is thrown.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureComponentContext();
    inject();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // The first attach fixes both the wrapper and contextFlag; later attaches reuse them.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: at most one manager is created even if several threads ask at once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses may override this.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      PrivoNexFragment_GeneratedInjector injector = ((PrivoNexFragment_GeneratedInjector) generatedComponent());
      PrivoNexFragment fragment = UnsafeCasts.unsafeCast(this);
      injector.injectPrivoNexFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null. With the fix enabled (contextFlag false)
    // this returns null; with it disabled, it returns the old wrapper.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Creates a new wrapper around the inflater's context on each call, so inflated views reach
    // this fragment's component.
    return original.cloneInContext(
        FragmentComponentManager.createContextWrapper(original, this));
  }
}
