/*
 * Base class for PaymentSummarySsrFragment that sets up Hilt injection when the fragment attaches.
 * On attach it wraps the host context in a component context, then injects the fragment once
 * through ApplicationComponent. getContext and onGetLayoutInflater hand out that wrapper, so
 * callers and inflated views see the component context. The component manager is created lazily
 * under a lock and returned through m9.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.paymentsummaryssr;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import component.ApplicationComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_PaymentSummarySsrFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>>
    extends MvpFragment<V, P> implements ma0.b_2 {

  /**
   * Marked volatile so the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards inject so the fragment is injected only once, even though both onAttach overrides call
   * it.
   */
  public boolean injected = false;

  public ContextWrapper componentContext;

  /**
   * Set from FragmentGetContextFix when the wrapper is first built. When it is true, getContext
   * keeps returning the wrapper after the fragment detaches.
   */
  public boolean allowWrappedContext;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Rejects a re-attach to a different activity: an existing wrapper must belong to the same
    // activity, otherwise IllegalStateException is thrown with the message below.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Only the first call builds the wrapper, and later attaches and getContext calls reuse it,
      // so the wrapper stays tied to the first host context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      allowWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked check avoids taking componentLock once the manager
    // exists, and the second check inside the lock stops two threads from both creating one.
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
   * Creates the component manager. This method can be overridden.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injection call, so injection is not retried on a later attach
      // even if this call throws. The cast requires the concrete subclass to be
      // PaymentSummarySsrFragment.
      injected = true;
      ((ApplicationComponent) generatedComponent()).injectPaymentSummarySsrFragment((PaymentSummarySsrFragment) UnsafeCasts
          .unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While detached with the fix active, this returns null like a plain fragment instead of
    // handing out a stale wrapper.
    if (super.getContext() == null && !allowWrappedContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's fragment factory, so ViewModels obtained through the
    // default provider can be Hilt-injected.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object m9() {
    // Goes through componentManager(), so the first call here creates the manager.
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a component context wrapper, so views inflated for this fragment
    // get that context rather than the bare host.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
