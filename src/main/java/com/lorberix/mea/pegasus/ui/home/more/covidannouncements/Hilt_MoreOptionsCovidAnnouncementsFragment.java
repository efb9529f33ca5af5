/*
 * Gives a COVID announcements fragment its injection component. Attaching builds a context wrapper
 * over the host context and then injects the concrete subclass through the component resolved from
 * a lazily created, lock-guarded manager. The same manager serves getContext, the layout inflater
 * and the view-model factory, so the fragment and its views share one component. Nothing is
 * injected until onAttach runs, and later attaches do not inject again.
 */
package com.lorberix.mea.pegasus.ui.home.more.covidannouncements;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import app.base.dialog.BaseDialogPresenter;
import syrirex.MoreOptionsCovidAnnouncementsFragmentInjector;
import managers.FragmentComponentManager;
import internal.GeneratedComponentManager;
import internal.Preconditions;
import internal.UnsafeCasts;
import androidx.viewbinding.ViewBinding;
import mvp2.BackNavigationWarningHost;
import util.ContextUtils;
import viewmodel.HiltViewModelFactory;

public abstract class Hilt_MoreOptionsCovidAnnouncementsFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends ViewBinding> extends MvpBindingFragment<V, P, VB> implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Remembers whether the raw context was a base context, which decides what getContext returns
   * once the fragment is detached.
   */
  public boolean hasBaseContext;

  /**
   * Read without the lock on the fast path, so it must be volatile to publish the manager safely.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards injection so it runs at most once per fragment instance.
   */
  public boolean fragmentInjected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws through checkState when a wrapper already exists but belongs to a different activity
    // than the one now attaching.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectFragment();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Built only on the first call; later calls keep the first wrapper, which is why the
      // activity check above matters.
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = ContextUtils.isBaseContext(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        // Second null test inside the lock keeps racing threads from each creating a manager.
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the component manager for this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectFragment() {
    if (!fragmentInjected) {
      fragmentInjected = true;
      ((MoreOptionsCovidAnnouncementsFragmentInjector) this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach or after detach unless the wrapper was made over a base context.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().resolveComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a context wrapped with this fragment, so layouts it inflates carry
    // that wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
