/*
 * Base class that wires the calendar fragment into Hilt injection. On attach it wraps the host
 * context in a component context, then injects the fragment once through
 * FlexibleSearchCalendarComponent, which it gets from a lazily created FragmentComponentManager.
 * getContext, the layout inflater and the ViewModel factory all go through this setup, so
 * everything the fragment creates shares one component.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import ia0.HiltViewModelFactory;

import ja0.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.flexiblesearch.calendar.FlexibleSearchCalendarComponent;

import app.base.dialog.BaseDialogPresenter;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_FlexibleSearchCalendarFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Marked volatile so the double-checked locking in componentManager() hands other threads a
   * fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject so that injectCalendarFragment runs at most once per instance, even when both
   * onAttach overloads run.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final Context $componentContext = componentContext;
    // Rejects a reattach to a different activity once a component context exists. A null
    // componentContext means this is the first attach, so the check passes.
    Preconditions.checkState($componentContext == null || FragmentComponentManager.findActivity($componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureComponentContext();
    inject();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Calls super.getContext rather than the overridden getContext, because the override calls
      // this method and would recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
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
      ((FlexibleSearchCalendarComponent) generatedComponent()).injectCalendarFragment(UnsafeCasts.<FlexibleSearchCalendarFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach or after detach the base context is null, and unless the fix is disabled this
    // returns null instead of a stale componentContext.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the inflater context gives views inflated through this fragment
    // access to the fragment's component context.
    return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
  }
}
