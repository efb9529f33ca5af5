/*
 * Adds Hilt injection to MealListFragment, which builds on the plain MvpFragment base. Attaching
 * caches a context wrapper from f_2.b and then calls the MealListFragmentInjector obtained from
 * m9, at most once per instance. The same cached wrapper backs getContext and the cloned layout
 * inflater. The f_2 component manager is created lazily, once, behind double-checked locking.
 */
package com.lorberix.mea.pegasus.ui.ssr.meal.list;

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

import app.meal.list.MealListFragmentInjector;

public abstract class Hilt_MealListFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements ma0.b_2 {
  /**
   * Volatile so that the first, unlocked null test in componentManager sees an instance that
   * another thread has already published.
   */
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
      componentContext = f_2.b(super.getContext(), this);
      // Read once, on first attach, from the context the framework held at that moment; later
      // attaches keep the first answer.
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
      // m9 must return a MealListFragmentInjector and this must be a MealListFragment at runtime;
      // unsafeCast performs no check, so a mismatch throws ClassCastException at this call.
      injected = true;
      ((MealListFragmentInjector) m9()).injectMealListFragment((MealListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before any attach, super.getContext() is null and fromAppContext is false, so null comes
    // back; after detach with the flag disabled, the cached wrapper is still returned.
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
    return componentManager().m9();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
    return localInflater.cloneInContext(f_2.c(localInflater, this));
  }
}
