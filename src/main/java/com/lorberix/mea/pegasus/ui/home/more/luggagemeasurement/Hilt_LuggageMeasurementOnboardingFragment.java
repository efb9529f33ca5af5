/*
 * Adds injection to a luggage-measurement onboarding fragment whose view binding comes from the
 * inflater function given to the constructor. Attaching wraps the host context and then injects
 * the concrete subclass through the component of a lazily built, lock-guarded manager, once per
 * instance. getContext, the inflater and the view-model factory reuse that wrapper or manager, so
 * they share one component. Injected members exist only after onAttach has run.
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
import app.luggage.onboarding.LuggageMeasurementOnboardingInjector;
import androidx.viewbinding.ViewBinding;
import util.ContextUtils;
import viewmodel.HiltViewModelFactory;

public abstract class Hilt_LuggageMeasurementOnboardingFragment<VB extends ViewBinding> extends PgsFragment<VB> implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Noted when the wrapper is built; allows getContext to keep returning the wrapper after the
   * fragment context becomes null.
   */
  public boolean hasBaseContext;

  /**
   * Volatile so the lock-free first check in componentManager sees only a fully constructed
   * manager.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injection starts, so a second attach does nothing here.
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
    // The existing wrapper, if any, must belong to the activity now attaching; a different
    // activity makes checkState fail.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectFragment();
  }

  /**
   * Passes the function that creates the view binding from an inflater, parent and attach flag
   * straight to the parent class.
   */
  public Hilt_LuggageMeasurementOnboardingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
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
    // Null before attach, and after detach unless the wrapper was created over a base context.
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
    // The cloned inflater uses a context wrapper built with this fragment, so inflated views
    // receive it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          // Second test under the lock ensures racing callers create a single manager.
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
      ((LuggageMeasurementOnboardingInjector) this.generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
    }
  }
}
