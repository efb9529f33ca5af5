/*
 * Connects a contact-us fragment to its injection component. On attach it wraps the host context
 * with a lazily built component manager, then asks the resolved component to inject the concrete
 * subclass once per instance. That one manager also backs getContext, the layout inflater and the
 * default view-model factory, so all of them see the same component. Injected members are filled
 * only after onAttach has run.
 */
package com.lorberix.mea.pegasus.ui.home.more.contactus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import app.base.dialog.BaseDialogPresenter;
import alverio.MoreOptionsContactUsFragmentInjector;
import managers.FragmentComponentManager;
import internal.GeneratedComponentManager;
import internal.Preconditions;
import internal.UnsafeCasts;
import androidx.viewbinding.ViewBinding;
import mvp2.BackNavigationWarningHost;
import util.ContextUtils;
import viewmodel.HiltViewModelFactory;

public abstract class Hilt_MoreOptionsContactUsFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends ViewBinding> extends MvpBindingFragment<V, P, VB> implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Captured together with the wrapper; it lets getContext keep returning the wrapper after the
   * fragment's own context has become null.
   */
  public boolean hasBaseContext;

  /**
   * Volatile so the unlocked first read in componentManager never sees a half-built manager.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the inject call, so a repeat attach skips injection.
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
    // A second attach is allowed only when the existing wrapper's activity is the one passed now;
    // otherwise checkState fails.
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
        // Checked again under the lock so two threads that both saw null build only one manager.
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
      ((MoreOptionsContactUsFragmentInjector) this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // After detach the wrapper is returned only if it was built over a base context; otherwise
    // callers get null.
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
    // Views inflated for this fragment get a context wrapper built with the fragment itself rather
    // than the bare inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
