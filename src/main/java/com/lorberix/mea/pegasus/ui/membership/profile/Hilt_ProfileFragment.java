/*
 * Hooks ProfileFragment, a plain MVP fragment, into Hilt injection from its abstract base class.
 * The attach callbacks build a context wrapper once and then call inject, which casts this to
 * ProfileFragment, so any other subclass throws ClassCastException on attach. The fragment
 * component is created lazily on the first generatedComponent call and cached in componentManager.
 * getContext returns the wrapper, while onGetLayoutInflater and the ViewModel factory pass this
 * fragment to Hilt helpers.
 */
package com.lorberix.mea.pegasus.ui.membership.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.membership.points.ProfileFragmentInjector;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import app.base.dialog.BaseDialogPresenter;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_ProfileFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>>
    extends MvpFragment<V, P> implements GeneratedComponentManager {

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Made once from the host context by initContext and returned by getContext whenever that method
   * answers non-null.
   */
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Guards inject(); when the call reaches the androidx Fragment, it calls onAttach(Activity) from
   * inside onAttach(Context) if a host activity exists, so both overloads run on one attach.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called "
            + "multiple times with different Context! Hilt Fragments should not be retained.");

    initContext();
    inject();
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(
          super.getContext(), /* fragment */ this);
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

  /** Creates the component manager. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ProfileFragmentInjector) generatedComponent()).inject((ProfileFragment) UnsafeCasts.<Hilt_ProfileFragment<?, ?>>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null whenever the framework has no context for the fragment, unless Hilt's flag
    // disabling this check was read as true at the first attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        /* fragment */ this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the inflater's settings but gives it a context that carries this fragment, so
    // views inflated here can be tied to the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
