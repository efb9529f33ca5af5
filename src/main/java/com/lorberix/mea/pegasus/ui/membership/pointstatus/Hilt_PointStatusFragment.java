/*
 * Sets up dependency injection for the point status fragment: on every attach it makes sure a
 * context wrapper bound to this fragment exists, then injects the concrete subclass through its
 * component, at most once per instance. getContext, inflated layouts and the default ViewModel
 * factory go through the wrapper or the lazily built component manager, so all later objects share
 * the fragment's scope. The manager may be requested from any thread; the wrapper and injected
 * flag are fixed after their first assignment.
 */
package com.lorberix.mea.pegasus.ui.membership.pointstatus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import app.base.dialog.BaseDialogPresenter;

import contexts.ContextUtils;

import viewmodels.HiltViewModelFactory;

import managers.FragmentComponentManager;

import internal.GeneratedComponentManager;
import internal.Preconditions;
import internal.UnsafeCasts;

import mvp2.BackNavigationWarningHost;

import pointstatus.PointStatusComponent;

public abstract class Hilt_PointStatusFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager {
  /**
   * Assigned by ensureContext the first time it runs and returned by getContext afterwards.
   */
  public ContextWrapper componentContext;

  /**
   * Lets getContext still return the wrapper when the base context is null.
   */
  public boolean needsWrapperContext;

  /**
   * Volatile so the lock-free read in getComponentManager sees a completely built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so attaching again never injects again.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper wrapper = componentContext;
    // Holds on a first attach because no wrapper exists yet; a repeat attach must be from the
    // activity the wrapper was made for.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.getActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  private void ensureContext() {
    if (componentContext == null) {
      // Reads super.getContext because this class's getContext calls ensureContext and would
      // recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      needsWrapperContext = ContextUtils.isWrapperRequired(super.getContext());
    }
  }

  /**
   * Runs only inside getComponentManager's lock; may be overridden.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Creates the component manager lazily with double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((PointStatusComponent) generatedComponent()).injectFragment((PointStatusFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and no wrapper is needed; otherwise the
    // wrapper, created if missing.
    if(super.getContext() == null && !needsWrapperContext) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context tied to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, /* fragment= */ this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // HiltViewModelFactory wraps the superclass's default factory for this fragment's view models.
    return HiltViewModelFactory.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
