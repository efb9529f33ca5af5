/*
 * Sets up the AuthBannerFragment for dependency injection and hands it a wrapped context. Both
 * onAttach overloads first build a ContextWrapper from the attached context and this fragment,
 * then inject the concrete AuthBannerFragment through a component. That component comes from a
 * FragmentComponentManager that is created lazily, once. getContext and onGetLayoutInflater return
 * wrapped contexts instead of the host's, and the default ViewModel factory is routed through
 * DefaultViewModelFactories. The view-binding inflate function goes unchanged to PgsFragment.
 */
package com.lorberix.mea.pegasus.ui.membership.authbanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import authbanner.AuthBannerFragment_GeneratedInjector;

import com.lorberix.mea.pegasus.core.base.PgsFragment;

import flags.FragmentGetContextFix;

import hilt.GeneratedComponentManager;
import hilt.Preconditions;
import hilt.UnsafeCasts;

import kotlin.jvm.functions.Function3;

import lifecycle.DefaultViewModelFactories;

import managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_AuthBannerFragment<VB extends ViewBinding>
    extends PgsFragment<VB>
    implements GeneratedComponentManager {
  /**
   * Created by the first initContextWrapper call and reused afterwards; getContext returns this
   * object, not the host context.
   */
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Volatile together with the lock below gives double-checked lazy creation, so concurrent
   * callers all end up with the same manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a second onAttach call skips injection instead of injecting
   * again.
   */
  public boolean injected = false;

  public Hilt_AuthBannerFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> scope) {
    super(scope);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach passes only when the stored wrapper resolves to the same activity. A
    // fragment reattached to a different activity fails here rather than keeping a wrapper bound
    // to the old one.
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
      // Read once, together with the wrapper, so getContext can decide whether to answer before
      // attach.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Before attach, no context is reported unless the fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // If getContext runs before onAttach with the fix disabled, the wrapper is built here, and
    // onAttach later reuses it.
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
    // The inflater's own context is wrapped with this fragment, so views inflated through it get
    // the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
   * Called at most once per instance, from getComponentManager while holding the lock.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The component must implement this fragment's injector interface; otherwise this cast
      // throws ClassCastException.
      AuthBannerFragment_GeneratedInjector generatedComponent = (AuthBannerFragment_GeneratedInjector) generatedComponent();
      // Treats this instance as the concrete AuthBannerFragment so the injector can fill that
      // type's members.
      com.lorberix.mea.pegasus.ui.membership.authbanner.AuthBannerFragment injectedFragment = (com.lorberix.mea.pegasus.ui.membership.authbanner.AuthBannerFragment) UnsafeCasts.unsafeCast(this);
      generatedComponent.injectAuthBannerFragment(injectedFragment);
    }
  }
}
