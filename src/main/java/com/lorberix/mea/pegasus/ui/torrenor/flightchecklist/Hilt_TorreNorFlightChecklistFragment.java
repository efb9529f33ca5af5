/*
 * Hilt-style base for TorreNorFlightChecklistFragment, built on PgsFragment with a view-binding
 * type VB. Attaching creates the component context once and then injects the fragment once via
 * m9(), cast to ComposeFragmentConfig. m9() is served by a component manager created lazily under
 * componentLock. getContext and onGetLayoutInflater supply the component context instead of the
 * host's, and the default ViewModel factory is passed through ia0.a_2.b. The constructor only
 * forwards the function that inflates VB.
 */
package com.lorberix.mea.pegasus.ui.torrenor.flightchecklist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsFragment;

import flightchecklist.ComposeFragmentConfig;

import ja0.f_2;

import kotlin.jvm.functions.Function3;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TorreNorFlightChecklistFragment<VB extends androidx.viewbinding.ViewBinding> extends PgsFragment<VB> implements b_2 {
   public ContextWrapper componentContext;
   /**
    * Set once from Hilt's FragmentGetContextFix flag; when true, getContext returns the stored
    * context even while detached.
    */
   public boolean disableContextWrapper;

   /**
    * Volatile so the lock-free first check in componentManager() sees a fully built instance.
    */
   public volatile f_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      initializeComponentContext();
      inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);

      // Fails when a context is stored and f_2.d of it is not this activity, as when one fragment
      // instance is attached to a second activity.
      Preconditions.checkState(componentContext == null ||
          f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      inject();
   }

   /**
    * bindingInflater takes a LayoutInflater, a ViewGroup and a Boolean and returns VB; it goes to
    * PgsFragment unchanged.
    */
   public Hilt_TorreNorFlightChecklistFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
      super(bindingInflater);
   }

   private void initializeComponentContext() {
      // The guard keeps the first context for the fragment's whole life; later attaches do not
      // rebuild it.
      if (componentContext == null) {
         componentContext = f_2.b(super.getContext(), this);
         disableContextWrapper = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      // Returns null while detached unless the fix flag is set.
      if (super.getContext() == null && !disableContextWrapper) {
         return null;
      }
      initializeComponentContext();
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
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated here get the context from f_2.c rather than the host inflater's own.
      return inflater.cloneInContext(f_2.c(inflater, this));
    }

   public final f_2 componentManager() {
      if (componentManager == null) {
         synchronized (componentLock) {
            // Rechecked inside the lock so two racing callers create only one f_2.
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

   // Injects dependencies only on the first attach.
   public void inject() {
      if (!injected) {
         // The flag is set before injecting, so an exception from the cast or injectFragment means
         // injection is skipped on every later attach.
         injected = true;
         ((ComposeFragmentConfig) m9()).injectFragment(
         (TorreNorFlightChecklistFragment) UnsafeCasts.unsafeCast(this));
      }
   }

}
