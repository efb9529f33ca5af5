/*
 * Sets up injection for a general-information fragment. When attached, the fragment wraps its host
 * context, then has the component from its lazily created manager inject the concrete subclass,
 * once. getContext, the layout inflater and the default view-model factory all go through that
 * wrapper or manager, so they share the fragment's component. Members are injected only from
 * onAttach, so they stay empty before the fragment is attached.
 */
package com.lorberix.mea.pegasus.ui.home.more.generalinformation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import app.base.dialog.BaseDialogPresenter;
import help.MoreOptionsGeneralInformationFragmentInjector;
import managers.FragmentComponentManager;
import internal.GeneratedComponentManager;
import internal.Preconditions;
import internal.UnsafeCasts;
import androidx.viewbinding.ViewBinding;
import mvp2.BackNavigationWarningHost;
import util.ContextUtils;
import viewmodel.HiltViewModelFactory;

public abstract class Hilt_MoreOptionsGeneralInformationFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends ViewBinding> extends MvpBindingFragment<V, P, VB> implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Set alongside the wrapper; when true, getContext still returns the wrapper after the
   * underlying context is gone.
   */
  public boolean hasBaseContext;

  /**
   * Volatile because componentManager tests it outside the lock; without it another thread could
   * see a partly built object.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped before calling inject, so re-attaching never injects twice.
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
    // Fails via checkState if a wrapper exists and its activity differs from the one attaching
    // now, since the wrapper is never rebuilt.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectFragment();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = ContextUtils.isBaseContext(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so only the first of several racing threads creates the
        // manager.
        if (cachedComponentManager == null) {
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
      ((MoreOptionsGeneralInformationFragmentInjector) this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Yields null when there is no fragment context and the wrapper was not built over a base
    // context.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the parent's default factory to the component-aware factory, which is used in its
    // place.
    return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().resolveComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Layouts inflated for this fragment get a context wrapper created with this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
