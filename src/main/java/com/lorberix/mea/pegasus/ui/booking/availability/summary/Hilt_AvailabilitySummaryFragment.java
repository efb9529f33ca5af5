/*
 * Adds Hilt attach-time injection to the availability summary fragment, a PgsFragment built from a
 * binding factory. On attach, the host context is wrapped once. The object m9 returns from the
 * lazily built f_2 component manager is then cast to DeviceCollector and given this fragment to
 * inject. Afterwards the wrapper replaces the host context in getContext and the layout inflater,
 * and ViewModels come from the factory ia0.a_2.b derives from the default one.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.summary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsFragment;

import ja0.f_2;
import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import device.DeviceCollector;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_AvailabilitySummaryFragment<VB extends androidx.viewbinding.ViewBinding> extends PgsFragment<VB> implements b_2 {
  public ContextWrapper contextWrapper;

  public boolean contextFallback;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * The factory receives the inflater, the parent group and the attach-to-parent flag and returns
   * the binding. It is forwarded unchanged to PgsFragment, so subclasses must pass the matching
   * inflate function for their VB.
   */
  public Hilt_AvailabilitySummaryFragment(
      @NonNull Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingFactory) {
    super(bindingFactory);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A leftover wrapper is accepted only if f_2.d resolves it to this same activity. Otherwise
    // the check throws with the message shown, which stops a retained fragment from keeping the
    // old activity's context.
    Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }

  @Override
  @Nullable
  public Context getContext() {
    // Returns null only when the host context is gone and the FragmentGetContextFix check left the
    // fallback flag clear. In every other case the single wrapper made by initContext is returned.
    if (super.getContext() == null && !contextFallback) {
      return null;
    } 
    initContext();
    return contextWrapper;
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      contextFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ia0.a_2.b takes this fragment together with the superclass default factory, and its result
    // becomes the factory used for ViewModels scoped to this fragment.
    return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object m9() {
    return componentManager().m9();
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
    // Marking the fragment injected before calling the injector means the second onAttach
    // overload, or a later reattach, skips injection. It also means a failure during injection is
    // not attempted again.
    if (!injected) {
      injected = true;
      ((DeviceCollector) m9()).injectAvailabilitySummaryFragment((AvailabilitySummaryFragment) UnsafeCasts.unsafeCast(this));
    } 
  }
}
