/*
 * Hilt-style base for TorreNorFlightDetailAnnouncementFragment. On attach it builds a component
 * context once, then injects the fragment once through m9(), cast to AvailableFlight. The
 * component manager behind m9() is created lazily under a lock. getContext and onGetLayoutInflater
 * hand out that component context in place of the host's, and the default ViewModel factory is
 * passed through ia0.a_2.b. Both onAttach overloads run the same guarded steps, so setup and
 * injection happen at most once even if both run.
 */
package com.lorberix.mea.pegasus.ui.torrenor.announcement;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment;

import announcement.AvailableFlight;

import app.base.dialog.BaseDialogPresenter;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mvp2.BackNavigationWarningHost;

public abstract class Hilt_TorreNorFlightDetailAnnouncementFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends MvpFragment<V, P> implements b_2 {

   public ContextWrapper componentContext;
   /**
    * Read once from Hilt's FragmentGetContextFix flag; when true, getContext keeps returning the
    * stored context after the host context is gone.
    */
   public boolean disableContextWrapper;

   /**
    * Volatile so the unlocked first check in componentManager() sees a fully built instance.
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

      // Throws IllegalStateException when a context is already stored and f_2.d of it is not this
      // activity, as when one fragment instance is attached to a second activity.
      Preconditions.checkState(componentContext == null ||
          f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      inject();
   }

   private void initializeComponentContext() {
      // Only the first call builds the context; later attaches reuse it.
      if (componentContext == null) {
         componentContext = f_2.b(super.getContext(), this);
         disableContextWrapper = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final f_2 componentManager() {
      if (componentManager == null) {
         synchronized (componentLock) {
            // Rechecked under the lock so callers that race past the first check still create only
            // one f_2.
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
         // Set before the call, so if the cast or injectFragment throws, no later attach tries
         // injection again.
         injected = true;
         ((AvailableFlight) m9()).injectFragment(
         (TorreNorFlightDetailAnnouncementFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public Context getContext() {
      // Null means the fragment is detached and the fix flag is off.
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
      // Views inflated by this fragment get the context returned by f_2.c instead of the original
      // inflater's context.
      return inflater.cloneInContext(f_2.c(inflater, this));
    }

}
