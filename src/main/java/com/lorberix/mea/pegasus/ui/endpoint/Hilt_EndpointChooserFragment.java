/*
 * Makes a fragment take part in dependency injection: on attach it builds a component context
 * wrapper around the host context, then injects the fragment exactly once through the component
 * its manager supplies. Both onAttach variants go through initComponentContext and then
 * injectIfNeeded, which calls generatedComponent and, through it, getComponentManager. The manager
 * is created lazily under a lock and kept for the fragment's life. getContext and
 * onGetLayoutInflater hand out the same kind of wrapper, so later lookups and inflated views see
 * the component-aware context rather than the raw host.
 */
package com.lorberix.mea.pegasus.ui.endpoint;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.core.base.PgsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import injection.EndpointChooserFragmentInjector;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_EndpointChooserFragment<VB extends ViewBinding> extends PgsFragment<VB> implements GeneratedComponentManager {
  /**
   * Wrapper around the host context, built once on first attach or first getContext call and then
   * reused; null until then.
   */
  public ContextWrapper componentContext;

  /**
   * True when the context fix is disabled, letting getContext return the wrapper even after the
   * host context has gone.
   */
  public boolean allowContextFallback;

  /**
   * Volatile so the unlocked first null check in getComponentManager sees a fully built manager
   * published by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards injection so the two onAttach paths, or repeated attaches, inject only once.
   */
  public boolean injected = false;

  public Hilt_EndpointChooserFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingFactory) {
    super(bindingFactory);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a second attach to a different activity, since the wrapper built on the first attach
    // would point at the old host.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initComponentContext();
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    // With no host context and the fallback off, this returns null as a plain fragment would,
    // instead of a stale wrapper.
    if (super.getContext() == null && !allowContextFallback) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  private void initComponentContext() {
    // Only the first call builds the wrapper; both fields are set together, so the fallback flag
    // follows the first host context seen.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      allowContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass default factory to DefaultViewModelFactories, which returns the factory
    // used for this fragment's view models.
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
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapped context so views inflated by this fragment can reach the
    // same component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the unlocked check avoids taking the lock once the manager exists,
    // and the second check inside stops two threads from each creating one.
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
   * Creates the component manager. This method can be overridden in order to provide a custom
   * component manager implementation.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the inject call, so a call made during injection does not inject
      // again.
      injected = true;
      ((EndpointChooserFragmentInjector) generatedComponent()).injectEndpointChooserFragment((EndpointChooserFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
