/*
 * Hooks Hilt injection into OtherSsrFragment's attach step, on top of the view-binding MVP base.
 * Each onAttach overload checks the host, caches a context wrapper built by f_2.b, and triggers a
 * single injection through the OtherSsrFragmentInjector that m9 returns. That cached wrapper is
 * what getContext reports and what the layout inflater is cloned with. componentManager creates
 * the shared f_2 lazily.
 */
package com.lorberix.mea.pegasus.ui.ssr.other;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import ja0.f_2;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ancillary2.OtherSsrFragmentInjector;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_OtherSsrFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends MvpBindingFragment<V, P, VB> implements ma0.b_2 {
  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  public boolean fromAppContext;

  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be re-attached to a different activity.
    Preconditions.checkState(
        this.componentContext == null || 
            f_2.d(this.componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Built from the framework context at first attach and never replaced in this class, so
      // every later getContext returns this same wrapper.
      componentContext = f_2.b(super.getContext(), this);
      fromAppContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the outer test skips the lock once the manager is built, and the inner
   * test stops two threads that both saw null from creating two managers.
   */
  public final f_2 componentManager() {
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
   * componentManager calls this under componentLock while the field is still null.
   */
  public f_2 createComponentManager() {
    return new f_2(this);
  }

  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((OtherSsrFragmentInjector) m9()).injectOtherSsrFragment((OtherSsrFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !fromAppContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object m9() {
    // Every injection lookup goes through the lazily created manager, so the first call here is
    // what creates it.
    return componentManager().m9();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
    return localInflater.cloneInContext(f_2.c(localInflater, this));
  }
}
