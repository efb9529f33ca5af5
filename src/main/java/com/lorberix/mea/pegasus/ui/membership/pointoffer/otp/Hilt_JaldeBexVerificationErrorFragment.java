/*
 * Sets up dependency injection for the verification error fragment: each attach builds a context
 * wrapper tied to this fragment if none exists yet, then injects the concrete subclass through its
 * component, at most once per instance. getContext, the layout inflater and the default ViewModel
 * factory all go through that wrapper or the component manager, so views and view models created
 * later share the fragment's scope. The component manager is created lazily and may be reached
 * from any thread, while componentContext and the injected flag are set once and then kept.
 */
package com.lorberix.mea.pegasus.ui.membership.pointoffer.otp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import app.base.dialog.BaseDialogPresenter;

import verification.BolPointVerificationErrorComponent;

import contexts.ContextUtils;

import viewmodels.HiltViewModelFactory;

import managers.FragmentComponentManager;

import internal.GeneratedComponentManager;
import internal.Preconditions;
import internal.UnsafeCasts;

import mvp2.BackNavigationWarningHost;

/**
 * Fragment base that builds a component-scoped context and injects
 * JaldeBexVerificationErrorFragment the first time it is attached.
 */
public abstract class Hilt_JaldeBexVerificationErrorFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager {
  /**
   * Built once by ensureContext from the base context, then handed out by getContext for the rest
   * of the fragment's life.
   */
  public ContextWrapper componentContext;

  /**
   * Set together with componentContext; when true, getContext keeps returning the wrapper even
   * after the base context has become null.
   */
  public boolean needsWrapperContext;

  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully assigned manager
   * written by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so a re-entrant or repeated inject call does nothing, and it
   * stays true even if injection throws.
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
    // On a first attach the wrapper is still null and the check passes; on a later attach the
    // wrapper's activity must be the same instance as the new activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.getActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  private void ensureContext() {
    if (componentContext == null) {
      // Reads super.getContext rather than this class's getContext, which itself calls
      // ensureContext and would recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      needsWrapperContext = ContextUtils.isWrapperRequired(super.getContext());
    }
  }

  /**
   * Not final, so a subclass may supply another manager; it runs only from getComponentManager
   * while the lock is held.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // The first call creates the component manager as a side effect.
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

  /**
   * Casts the component to its specific type and this object to the concrete fragment so the
   * component's injectFragment method can fill its fields.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((BolPointVerificationErrorComponent) generatedComponent()).injectFragment((JaldeBexVerificationErrorFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only when the base context is gone and no wrapper is required; otherwise
    // the wrapper is created if needed and returned.
    if(super.getContext() == null && !needsWrapperContext) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into the fragment's inflater context makes views inflated here see this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, /* fragment= */ this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory from the superclass is passed on to HiltViewModelFactory, which builds
    // the factory used for this fragment's view models.
    return HiltViewModelFactory.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
