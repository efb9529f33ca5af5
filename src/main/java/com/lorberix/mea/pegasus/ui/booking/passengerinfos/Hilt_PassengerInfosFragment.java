/*
 * Base class that connects a PassengerInfosFragment, built on a view-binding MVP fragment, to Hilt
 * injection. Attaching through either onAttach overload creates one component-aware ContextWrapper
 * around the host context and then injects the fragment exactly once. The injector is taken from a
 * component manager that is built lazily under a lock. That wrapper is what getContext hands out,
 * and every layout inflater is re-wrapped the same way. The ViewModel factory is passed through
 * Hilt's default factories.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import app.base.dialog.BaseDialogPresenter;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import mvp2.BackNavigationWarningHost;
import passengerinfo.PassengerInfosFragment_GeneratedInjector;

public abstract class Hilt_PassengerInfosFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends ViewBinding> extends MvpBindingFragment<V, P, VB>
        implements GeneratedComponentManagerHolder {
  // Context wrapper created on attach and returned from getContext().
  public ContextWrapper componentContext;

  // Whether the fragment getContext() fix is disabled for this context.
  public boolean contextFlag;

  /**
   * Volatile so the unlocked null check in componentManager() cannot see a partially built object.
   */
  public volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of componentManager.
  public final Object componentLock = new Object();

  /**
   * Guards injection: the flag is set before the injector runs, so a second onAttach or an inject
   * call made during injection returns at once.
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
    // Throws IllegalStateException if a wrapper already exists for another activity, so a retained
    // instance cannot be re-attached to a new host.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureComponentContext();
    inject();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Runs only while componentContext is null, so the wrapper and contextFlag are both fixed by
      // the first attach.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Fast path with no locking once the manager exists; the check inside the lock handles two
    // threads racing on first use.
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
   * Creates the component manager. Subclasses may override this.
   */
  public FragmentComponentManager createComponentManager() {
    // The manager is built around this fragment, and generatedComponent() is obtained from it.
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The cast holds only if the generated component implements this injector interface.
      PassengerInfosFragment_GeneratedInjector injector = ((PassengerInfosFragment_GeneratedInjector) generatedComponent());
      PassengerInfosFragment fragment = UnsafeCasts.unsafeCast(this);
      injector.injectPassengerInfosFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the getContext fix is disabled, in which case the wrapper
    // from the earlier attach is still returned.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that Hilt-provided ViewModels can be created for this
    // fragment.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper bound to this fragment rather than the plain activity
    // context.
    return original.cloneInContext(
        FragmentComponentManager.createContextWrapper(original, this));
  }
}
