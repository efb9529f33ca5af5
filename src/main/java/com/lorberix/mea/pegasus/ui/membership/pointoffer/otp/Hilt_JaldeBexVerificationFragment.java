/*
 * Wires dependency injection for the code verification fragment: attaching creates a
 * component-scoped context wrapper once and then injects the concrete subclass through its
 * component, never more than once per instance. Later calls to getContext, the layout inflater and
 * the default ViewModel factory reuse that wrapper or the lazily created component manager, so
 * everything built afterwards shares the fragment's scope. The manager may be requested from
 * several threads; the wrapper and the injected flag are written on first use and then left
 * unchanged.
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

import verification.BolPointVerificationComponent;

import contexts.ContextUtils;

import viewmodels.HiltViewModelFactory;

import managers.FragmentComponentManager;

import internal.GeneratedComponentManager;
import internal.Preconditions;
import internal.UnsafeCasts;

import mvp2.BackNavigationWarningHost;

/**
 * Fragment base that wraps the context for its component and injects JaldeBexVerificationFragment
 * on its first attach.
 */
public abstract class Hilt_JaldeBexVerificationFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager {
  /**
   * Created on the first ensureContext call and returned by getContext from then on.
   */
  public ContextWrapper componentContext;

  /**
   * Decides whether getContext still returns the wrapper once the base context is null.
   */
  public boolean needsWrapperContext;

  /**
   * Volatile so a thread that skips the lock still reads a completely constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped before injecting, so repeated attaches or nested inject calls never inject a second
   * time.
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
    // Passes trivially on the first attach because no wrapper exists yet; a later attach must come
    // from the same activity the wrapper was built for.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.getActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  private void ensureContext() {
    if (componentContext == null) {
      // Uses the superclass context directly because the overridden getContext calls ensureContext
      // and would loop.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      needsWrapperContext = ContextUtils.isWrapperRequired(super.getContext());
    }
  }

  /**
   * Called only from getComponentManager under componentManagerLock; overridable by subclasses.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Creates the component manager on first use.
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
   * The component is cast to its verification-specific type and this object to the concrete
   * fragment before injectFragment fills its fields.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((BolPointVerificationComponent) generatedComponent()).injectFragment((JaldeBexVerificationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no base context and no wrapper required the fragment reports no context; in every other
    // case it returns the wrapper, building it if absent.
    if(super.getContext() == null && !needsWrapperContext) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context tied to this fragment's component, so inflated views
    // can be injected from it.
    return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, /* fragment= */ this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory through HiltViewModelFactory for this fragment's view
    // models.
    return HiltViewModelFactory.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
