/*
 * Hilt-style base for TorreNorMainFragment on top of MvpBindingFragment with presenter and
 * view-binding types. The first attach stores a component context, and injection runs once through
 * m9(), cast to MainComponent. A lazily created component manager, guarded by componentLock,
 * serves m9(). getContext and onGetLayoutInflater return that component context in place of the
 * host's, and the default ViewModel factory is passed through ia0.a_2.b. Since both onAttach
 * overloads are guarded, running both in one attach still sets up and injects once.
 */
package com.lorberix.mea.pegasus.ui.torrenor.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment;

import app.base.dialog.BaseDialogPresenter;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mvp2.BackNavigationWarningHost;

import torrenor.MainComponent;

public abstract class Hilt_TorreNorMainFragment<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends MvpBindingFragment<V, P, VB> implements b_2 {
   public ContextWrapper componentContext;
   /**
    * Set on first setup from Hilt's FragmentGetContextFix; when true, getContext hands back the
    * stored context even with no host context.
    */
   public boolean disableContextWrapper;

   /**
    * Volatile so a thread skipping the lock still sees a fully constructed manager.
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

      // Throws IllegalStateException if the stored context exists and f_2.d of it is not this
      // activity, as happens when a retained fragment is attached to a new activity.
      Preconditions.checkState(componentContext == null ||
          f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      inject();
   }

   private void initializeComponentContext() {
      // Built only once, so a later attach keeps the first component context.
      if (componentContext == null) {
         componentContext = f_2.b(super.getContext(), this);
         disableContextWrapper = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final f_2 componentManager() {
      if (componentManager == null) {
         synchronized (componentLock) {
            // Rechecking inside the lock means racing first calls create exactly one f_2.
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
         // Set first, so when the cast to MainComponent or injectFragment throws, later attaches
         // skip injection.
         injected = true;
         ((MainComponent) m9()).injectFragment(
         (TorreNorMainFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public Context getContext() {
      // Null while detached unless the fix flag is set.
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
      // Inflation uses the context from f_2.c instead of the host inflater's context.
      return inflater.cloneInContext(f_2.c(inflater, this));
    }

}
