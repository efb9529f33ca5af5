/*
 * Prepares the ForgotPasswordFragment for injection while it keeps the MVP behaviour of
 * MvpFragment. On attach, either onAttach overload wraps the host context with this fragment and
 * then injects the concrete fragment through a component. The component comes from a
 * FragmentComponentManager created on first use. The stored wrapper is what getContext returns and
 * what layout inflation uses. ViewModel factories go through DefaultViewModelFactories.
 */
package com.lorberix.mea.pegasus.ui.membership.forgotpassword;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import forgotpassword.ForgotPasswordFragment_GeneratedInjector;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import flags.FragmentGetContextFix;

import hilt.GeneratedComponentManager;
import hilt.Preconditions;
import hilt.UnsafeCasts;

import lifecycle.DefaultViewModelFactories;

import managers.FragmentComponentManager;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_ForgotPasswordFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>>
    extends MvpFragment<V, P>
    implements GeneratedComponentManager {
  /**
   * Filled once by initContextWrapper; later calls keep the first wrapper.
   */
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Read without the lock on the fast path; volatile makes a manager published under the lock
   * visible to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject so the injector runs at most once per instance, even when both onAttach
   * overloads fire.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach passes only if the wrapper's activity is the one now attaching; a different
    // activity means the fragment was carried over, and the check fails.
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
      // Recorded next to the wrapper because getContext consults it whenever the base context is
      // null.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Before attach, no context is reported unless the fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Returns the wrapper, building it first if the fix is disabled and no attach has happened
    // yet.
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
    // The cloned inflater carries this fragment's wrapper, so inflated views resolve their context
    // through it.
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
   * Overridable factory, called only from getComponentManager while holding the lock.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Fails with ClassCastException if the component does not implement
      // ForgotPasswordFragment_GeneratedInjector.
      ForgotPasswordFragment_GeneratedInjector generatedComponent = (ForgotPasswordFragment_GeneratedInjector) generatedComponent();
      // Assumes the runtime object is a ForgotPasswordFragment so the injector receives the
      // concrete type.
      com.lorberix.mea.pegasus.ui.membership.forgotpassword.ForgotPasswordFragment injectedFragment = (com.lorberix.mea.pegasus.ui.membership.forgotpassword.ForgotPasswordFragment) UnsafeCasts.unsafeCast(this);
      generatedComponent.injectForgotPasswordFragment(injectedFragment);
    }
  }
}
