/*
 * Hilt base for the sign-up and login fragment, which extends the view-binding MVP fragment. The
 * first attach wraps the host context, and injection then runs once through SignupLoginComponent,
 * which it gets from a lazily created component manager. The same component is used for
 * getContext, the layout inflater and the default ViewModel factory. A fragment attached to one
 * activity cannot later attach to another, because onAttach(Activity) checks the activity behind
 * the stored wrapper. Only getContext ever reports no context, and only when the host is gone and
 * the get-context fix flag allows it.
 */
package com.lorberix.mea.pegasus.ui.booking.signuplogin;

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

import app.base.dialog.BaseDialogPresenter;

import login.SignupLoginComponent;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_SignupLoginFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends ViewBinding> extends MvpBindingFragment<V, P, VB>
    implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach or getContext call and never replaced here, so each later call
   * returns this same wrapper.
   */
  public ContextWrapper componentContext;

  /**
   * When true, getContext still returns the wrapper after the host context is gone instead of
   * null.
   */
  public boolean disableGetContext;

  /**
   * volatile pairs with the lock below so that the unlocked read in componentManager() is safe
   * across threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Prevents a second injection when both onAttach overloads run for the same attach.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A wrapper from an earlier attach must belong to this same activity, or checkState throws.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectFragment();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper and the flag are both derived from the raw host context, and only while no
      // wrapper exists yet.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking makes sure only one component manager is ever created for this
    // fragment.
    if (componentManager == null) {
      synchronized (componentLock) {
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

  public void injectFragment() {
    if (!injected) {
      // Marking the fragment injected before the call means an injection that throws is not
      // retried.
      injected = true;
      ((SignupLoginComponent) generatedComponent()).injectSignupLoginFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Once detached, report no context unless the get-context fix is disabled
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Default view models are created through a Hilt-aware factory that falls back to the
    // superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is rebuilt around a component-aware wrapper so that views inflated here can
    // reach the fragment's bindings.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
