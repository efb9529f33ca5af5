/*
 * Hilt-style base for TorreNorFlightListFragment on top of MvpFragment. Either onAttach overload
 * builds the component context if none exists, then injects once through m9(), cast to
 * ApplicationComponent. m9() delegates to a component manager created lazily with double-checked
 * locking. getContext and onGetLayoutInflater expose the component context rather than the raw
 * host context, and ia0.a_2.b wraps the default ViewModel factory.
 */
package com.lorberix.mea.pegasus.ui.torrenor.flightlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import app.base.dialog.BaseDialogPresenter;

import flightlist.ApplicationComponent;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_TorreNorFlightListFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements b_2 {
   public ContextWrapper componentContext;
   /**
    * Taken from Hilt's FragmentGetContextFix on first setup; true lets getContext return the
    * stored context after detach.
    */
   public boolean disableContextWrapper;

   /**
    * Volatile pairs with componentLock so concurrent first calls publish one instance safely.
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

      // The check fails only when a context was stored earlier and f_2.d of it differs from this
      // activity, which means reattaching to another activity.
      Preconditions.checkState(componentContext == null ||
          f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      inject();
   }

   private void initializeComponentContext() {
      // After the first successful build, this is a no-op, so repeated attaches keep the same
      // context.
      if (componentContext == null) {
         componentContext = f_2.b(super.getContext(), this);
         disableContextWrapper = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final f_2 componentManager() {
      if (componentManager == null) {
         synchronized (componentLock) {
            // The second check under the lock stops a thread that waited on the lock from creating
            // a second f_2.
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
         // Marked before injecting, so a failing cast or injection is never retried on later
         // attaches.
         injected = true;
         ((ApplicationComponent) m9()).injectFragment(
         (TorreNorFlightListFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public Context getContext() {
      // Gives null while detached when the fix flag is off.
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
      // The clone inflates against the context from f_2.c, so views built here do not use the host
      // inflater's context.
      return inflater.cloneInContext(f_2.c(inflater, this));
    }

}
