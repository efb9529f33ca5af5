/*
 * Gives FlexFragment Hilt injection on the plain MvpFragment base, driven by onAttach. The first
 * attach caches a wrapped context from f_2.b and records the FragmentGetContextFix flag. Injection
 * through the FlexFragmentInjector returned by m9 then runs once. getContext, onGetLayoutInflater
 * and the lazily created f_2 manager all draw on this state.
 */
package com.lorberix.mea.pegasus.ui.ssr.other.flex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import ja0.f_2;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

import app.flex.FlexFragmentInjector;

public abstract class Hilt_FlexFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements ma0.b_2 {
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
    // After the superclass runs, the first attach passes the check because componentContext is
    // still null; on any later attach, f_2.d of the cached wrapper must be this same activity
    // object.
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
      componentContext = f_2.b(super.getContext(), this);
      fromAppContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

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

  public f_2 createComponentManager() {
    return new f_2(this);
  }

  public void injectFragment() {
    if (!injected) {
      // Setting the flag first means a repeated or nested onAttach call skips the injector even if
      // this call has not returned yet.
      injected = true;
      ((FlexFragmentInjector) m9()).injectFlexFragment((FlexFragment) UnsafeCasts.unsafeCast(this));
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
    // The framework's default factory is passed to ia0.a_2.b, and whatever that returns is used as
    // this fragment's default ViewModel factory.
    return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object m9() {
    return componentManager().m9();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
    // cloneInContext gives views inflated for this fragment the context from f_2.c instead of the
    // inflater's own, and leaves the parent's inflater unchanged.
    return localInflater.cloneInContext(f_2.c(localInflater, this));
  }
}
