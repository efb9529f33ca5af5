/*
 * Supplies the Hilt setup for OfflineCafeFragment. On attach it wraps the host context, then asks
 * a lazily created component manager for the generated component and injects the fragment once.
 * getContext returns that wrapper instead of the raw host context, and layout inflation clones the
 * inflater into a context from the component manager. The default view-model factory is also
 * routed through Hilt's fragment factory.
 */
package com.lorberix.mea.pegasus.ui.common.offlinecafe;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import hiltinternal.GeneratedComponentManager;
import hiltinternal.Preconditions;
import hiltinternal.UnsafeCasts;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import mvpview.OfflineCafeActivityView;
import app.mvp.MvpPresenter;

import hiltcontext.ContextUtils;
import hiltlifecycle.DefaultViewModelFactories;
import hiltmanagers.FragmentComponentManager;

public abstract class Hilt_OfflineCafeFragment<V extends OfflineCafeActivityView, P extends MvpPresenter<V>> extends MvpFragment<V, P> implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;

  public boolean hasParentContext;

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
    ContextWrapper wrapper = contextWrapper;
    // Attaching to a different activity while an old wrapper exists would keep the stale wrapper,
    // so this check rejects it with an exception.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  private void initContext() {
    // The wrapper is built once; later attach calls and getContext reuse it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = ContextUtils.hasComponentContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attachment unless hasParentContext is set.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initContext();

    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater makes views inflated for this fragment see the component-backed context
    // instead of the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking on the volatile field ensures at most one manager is created, even
      // when several threads call this at once.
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

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so when both onAttach overloads run, injection still
      // happens only once.
      injected = true;
      ((injection.FragmentInjector) generatedComponent()).inject((OfflineCafeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
