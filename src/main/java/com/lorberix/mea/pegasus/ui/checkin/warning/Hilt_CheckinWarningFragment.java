/*
 * Base class that lets Hilt inject CheckinWarningFragment. On attach it wraps the host context in
 * a fragment-level context wrapper and then runs the component's injectFragment once. The
 * component manager is created lazily, only once, under double-checked locking. getContext and the
 * layout inflater both hand out the wrapped context, so code that uses either one sees Hilt's
 * fragment context. ViewModels are created through Hilt's factory, which wraps the default one.
 */
package com.lorberix.mea.pegasus.ui.checkin.warning;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.checkin.warning.CheckinWarningFragmentComponent;

import mvp2.BackNavigationWarningHost;

import app.base.dialog.BaseDialogPresenter;

public abstract class Hilt_CheckinWarningFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager<Object> {
  /**
   * Built on the first attach and reused afterwards; getContext returns this in place of the raw
   * host context.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the host context when the wrapper is built. While it is false, getContext returns
   * null whenever the fragment has no underlying context.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile so that the unlocked first check in getComponentManager sees a fully built manager
   * written by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Makes injection happen at most once, even though both onAttach overloads call inject.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context wrapper is set up before injection runs.
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // An earlier attach may already have left a wrapper. It must belong to the same activity;
    // attaching to a different activity fails here rather than keeping a wrapper and injected
    // objects tied to the old one.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a Hilt context wrapper, so views inflated for this fragment get
    // that wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initializeContext() {
    // Only the first call builds the wrapper and reads the flag; later calls keep both unchanged.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a fragment whose base context is null reports null instead of
    // returning the wrapper from an earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is placed in front of the default factory, so ViewModels can be
    // created through Hilt's factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * @return The component managing the injection of this object instance.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the common case skips the lock, and the check inside the lock stops
    // two threads from each creating a manager.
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
   * Creates a new component manager object to inject this object instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment if it is not injected yet.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before the component call, so a nested or repeated inject call returns
      // without injecting again.
      injected = true;
      // The cast relies on the component built for this fragment implementing
      // CheckinWarningFragmentComponent; if it does not, a ClassCastException is thrown here.
      CheckinWarningFragmentComponent checkinWarningFragmentComponent = ((CheckinWarningFragmentComponent) generatedComponent());
      checkinWarningFragmentComponent.injectFragment((CheckinWarningFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
