/*
 * Adds injection to one luggage-measurement onboarding item fragment, whose view binding is
 * produced by the inflater function passed to the constructor. On attach it wraps the host context
 * and injects the concrete subclass through the component from a lazily built manager, at most
 * once per instance. That manager also supplies the wrapped inflater context and the default
 * view-model factory, so all share one component. Members are injected only once onAttach runs.
 */
package com.lorberix.mea.pegasus.ui.home.more.luggagemeasurement;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsFragment;

import managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import internal.GeneratedComponentManager;
import internal.Preconditions;
import internal.UnsafeCasts;
import app.luggage.onboarding.LuggageMeasurementOnboardingItemInjector;
import androidx.viewbinding.ViewBinding;
import util.ContextUtils;
import viewmodel.HiltViewModelFactory;

public abstract class Hilt_LuggageMeasurementOnboardingItemFragment<VB extends ViewBinding> extends PgsFragment<VB> implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Captured with the wrapper; when true, getContext keeps returning the wrapper after the
   * fragment context is gone.
   */
  public boolean hasBaseContext;

  /**
   * Volatile because componentManager reads it before taking the lock.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set ahead of the inject call so any later attach skips injection.
   */
  public boolean fragmentInjected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // If a wrapper was already built, its activity must match the one now attaching, or checkState
    // fails; the wrapper itself is never replaced.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectFragment();
  }

  /**
   * Forwards the binding factory, called with an inflater, a parent group and an attach flag, to
   * the parent class.
   */
  public Hilt_LuggageMeasurementOnboardingItemFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = ContextUtils.isBaseContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach, or after detach when the wrapper was not made over a base
    // context.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().resolveComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here receive a context wrapper built with this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          // Rechecked inside the lock so concurrent first calls still produce exactly one manager.
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the component manager for this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectFragment() {
    if (!fragmentInjected) {
      fragmentInjected = true;
      ((LuggageMeasurementOnboardingItemInjector) this.generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
    }
  }
}
