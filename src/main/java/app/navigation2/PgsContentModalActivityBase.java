/*
 * Wires a view-binding activity into Dagger Hilt for PgsContentModalActivity. The constructor
 * passes the LayoutInflater-to-binding function to its superclass and registers a listener that
 * runs inject() when the context becomes available. inject() runs once and gives this instance to
 * the component, which it gets from an ActivityComponentManager created lazily behind a lock.
 * onCreate fetches that manager's saved-state holder and onDestroy clears it. View models are
 * created through the Hilt activity factory, with the superclass factory as fallback.
 */
package app.navigation2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.errors.ViewBindingActivity;

import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function1;

/**
 * Base activity that injects {@link PgsContentModalActivity} once its context is available.
 */
public abstract class PgsContentModalActivityBase<VB extends androidx.viewbinding.ViewBinding> extends ViewBindingActivity<VB> implements
    GeneratedComponentManager {
  /**
   * Cached manager, built on first use inside the lock; volatile so every thread sees the finished
   * instance.
   */
  public volatile ActivityComponentManager componentHolder;

  public final Object lock = new Object();

  public SavedStateHandleHolder componentManager;

  /**
   * Prevents a second injection if the context callback fires again.
   */
  public boolean injected = false;

  public PgsContentModalActivityBase(Function1<? super LayoutInflater, ? extends VB> function) {
    // The superclass builds the view binding from this function; it is passed through as given.
    super(function);

    // Set up in the constructor, so injection is tied to the first context dispatch and needs no
    // call from the subclass.
    registerContextListener();
  }

  private void setupComponentManager() {
    // If the application is not a component manager, no holder is fetched and componentManager
    // stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.componentManager = getComponentHolder().getSavedStateHandleHolder();
      // Only an invalid holder receives the default creation extras; a valid one keeps what it
      // has.
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    // Flag set first, so a callback that arrives again returns without touching the component.
    if (!injected) {
      injected = true;
      ((PgsContentModalActivityInjector) generatedComponent()).inject((PgsContentModalActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes Hilt's fallback for view models it does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Asking for the component creates the manager if this is the first request.
    return getComponentHolder().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Follows super.onCreate, so the holder is taken only for an activity that has been created.
    setupComponentManager();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when onCreate() did not set it up.
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  /**
   * @return The {@code ActivityComponentManager} that manages the components.
   */
  public final ActivityComponentManager getComponentHolder() {
    // Locks only while the manager is unset; the second check inside the lock keeps concurrent
    // first calls to one instance.
    if (componentHolder == null) {
      synchronized (lock) {
        if (componentHolder == null) {
          componentHolder = createComponentHolder();
        }
      }
    }

    return componentHolder;
  }

  /**
   * @return The {@code ActivityComponentManager} to be used in {@code getComponentHolder()}.
   */
  public ActivityComponentManager createComponentHolder() {
    // getComponentHolder calls this under lock; an override chooses the manager used for this
    // activity.
    return new ActivityComponentManager(this);
  }
}
