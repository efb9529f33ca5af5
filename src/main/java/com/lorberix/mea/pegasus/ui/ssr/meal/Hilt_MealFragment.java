/*
 * Supplies MealFragment with Hilt dependency injection by hooking the fragment lifecycle. On
 * attach, either onAttach overload first caches a wrapped context from f_2.b and then injects the
 * fragment exactly once through the component reached via m9. getContext and onGetLayoutInflater
 * then hand out that cached context. componentManager builds one f_2 on first use and shares it
 * after that. Nothing in this class resets the cached context or the injected flag, so a later
 * attach reuses them.
 */
package com.lorberix.mea.pegasus.ui.ssr.meal;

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

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

import app.ssr.meal.MealFragmentInjector;

public abstract class Hilt_MealFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends MvpBindingFragment<V, P, VB> implements ma0.b_2 {
  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  /**
   * Captured together with componentContext on first attach; when true, getContext keeps returning
   * the cached wrapper even once the framework context is null.
   */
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
    // Placed after the check so that the comparison uses the context cached by an earlier attach
    // rather than one built for this activity.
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
      // The flag is set before calling the injector, so when both onAttach overloads run for one
      // attach, the second finds it set and skips injection.
      injected = true;
      ((MealFragmentInjector) m9()).injectMealFragment((MealFragment) UnsafeCasts.unsafeCast(this));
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
    return componentManager().m9();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
    return localInflater.cloneInContext(f_2.c(localInflater, this));
  }
}
