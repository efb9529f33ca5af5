/*
 * Lets the password-saved fragment receive its dependencies from a Hilt component as soon as it
 * attaches. Each onAttach override first wraps the host context once in initContext, then calls
 * inject, which casts the component that componentManager builds lazily to
 * PasswordSavedFragmentInjector and hands it this fragment. The stored wrapper is shared:
 * getContext returns it, and a later attach checks it against the new activity. The injected flag
 * limits injection to a single run, and getDefaultViewModelProviderFactory layers the Hilt factory
 * over the superclass one.
 */
package com.lorberix.mea.pegasus.ui.booking.signuplogin.modal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mvp2.BackNavigationWarningHost;

import app.base.dialog.BaseDialogPresenter;

import app.signup.PasswordSavedFragmentInjector;

public abstract class Hilt_PasswordSavedFragment<V extends BackNavigationWarningHost,
    P extends BaseDialogPresenter<V>, VB extends ViewBinding> extends MvpBindingFragment<V, P, VB>
    implements GeneratedComponentManagerHolder {
  // Component context that wraps the fragment's base context.
  public ContextWrapper contextWrapper;

  /**
   * Read once, when the wrapper is first created. When true, getContext keeps returning the
   * wrapper even after the base context has gone null.
   */
  public boolean getContextFixDisabled;

  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock for the double-checked creation in componentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a second attach or a re-entrant call skips injection. Nothing
   * here resets it.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // Must run before initContext, so that super.getContext already returns the host context that
    // gets wrapped.
    super.onAttach(context);
    initContext();
    inject();
  }

  // Rejects re-attaching the fragment to a different activity.
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On the first attach the wrapper is still null and the check passes. After that, the activity
    // must be the same one the wrapper was built from.
    boolean cond = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper)
        == activity;
    Preconditions.checkState(cond,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
        + " be retained.");
    initContext();
    inject();
  }

  private void initContext() {
    // Runs only while no wrapper exists, so repeated attaches reuse the first wrapper and the flag
    // read alongside it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check avoids locking once the manager exists, and the
    // inner check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement
      // PasswordSavedFragmentInjector.
      PasswordSavedFragmentInjector injector = (PasswordSavedFragmentInjector) generatedComponent();
      // Assumes the runtime instance is a PasswordSavedFragment subclass.
      PasswordSavedFragment castedFragment = (PasswordSavedFragment) UnsafeCasts.unsafeCast(this);

      injector.inject(castedFragment);
    }
  }

  // Returns null while the fragment has no context, unless the fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    // Covers a call made before onAttach has created the wrapper.
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the delegate that the Hilt factory wraps.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Clones the inflater into the component context.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's own context is wrapped here, not the stored contextWrapper.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
