/*
 * Base class that connects a JalteLixFragment to Hilt injection. Both onAttach overloads first
 * wrap the host context in a component-aware ContextWrapper and then inject the fragment once,
 * using the injector cast from the component manager's generated component. The component manager
 * is built lazily and only once. getContext returns the stored wrapper, onGetLayoutInflater wraps
 * the inflater's context, and the ViewModel factory is routed through Hilt's default factories, so
 * lookups made from the fragment reach its component.
 */
package com.lorberix.mea.pegasus.ui.booking.freeze;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import app.base.dialog.BaseDialogPresenter;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import jaltelix.JalteLixFragment_GeneratedInjector;
import mvp2.BackNavigationWarningHost;

public abstract class Hilt_JalteLixFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P>
        implements GeneratedComponentManagerHolder {
  // Context wrapper created on attach and returned from getContext().
  public ContextWrapper componentContext;

  // Whether the fragment getContext() fix is disabled for this context.
  public boolean contextFlag;

  /**
   * Volatile so that a thread reading it outside the lock sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of componentManager.
  public final Object componentLock = new Object();

  /**
   * Set before injecting; both onAttach overloads can run during a single attach, and this flag
   * makes the second call do nothing.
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
    // Fails with IllegalStateException when an existing wrapper belongs to a different activity
    // than the one now attaching, which happens if the fragment instance is reused across
    // activities.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureComponentContext();
    inject();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Created only on the first attach. Later calls keep this wrapper, and contextFlag is read
      // from the same base context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The lock is taken only while the manager is still null, and the
    // second check stops two threads from each creating one.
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
      JalteLixFragment_GeneratedInjector injector = ((JalteLixFragment_GeneratedInjector) generatedComponent());
      JalteLixFragment fragment = UnsafeCasts.unsafeCast(this);
      injector.injectJalteLixFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With contextFlag false this returns null.
    // With contextFlag true it still returns the wrapper kept from the earlier attach.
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
    // Each call makes a fresh wrapper around the inflater's own context, not the stored
    // componentContext, so inflated views resolve against this fragment's component.
    return original.cloneInContext(
        FragmentComponentManager.createContextWrapper(original, this));
  }
}
