/*
 * Connects an MVP activity to Dagger Hilt. A listener registered in the constructor calls inject()
 * once a context is available, and inject() hands this instance, as ProfileDetailsActivity, to the
 * activity component. The component is reached through an ActivityComponentManager that is built
 * on first demand. onCreate takes a saved-state holder from it and onDestroy clears it. View model
 * creation goes through the Hilt activity factory, with the superclass factory as its fallback.
 */
package app.membership.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.dialog.BaseDialogPresenter;
import app.mvp3.BaseActivity;

import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.ProfileDetailsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import mvp2.BackNavigationWarningHost;

/**
 * Base activity that injects {@link ProfileDetailsActivity} once its context is available.
 */
public abstract class ProfileDetailsActivityBase<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseActivity<V, P> implements
    GeneratedComponentManager {
  /**
   * Written once, inside the lock in getComponentHolder(); volatile so a reader never sees a
   * half-built manager.
   */
  public volatile ActivityComponentManager componentHolder;

  public final Object lock = new Object();

  public SavedStateHandleHolder componentManager;

  /**
   * Stops inject() from handing this activity to the component a second time.
   */
  public boolean injected = false;

  public ProfileDetailsActivityBase() {
    super();

    // Registering here, before any lifecycle call, makes sure the first context dispatch triggers
    // injection.
    registerContextListener();
  }

  private void setupComponentManager() {
    // Without a component-managing application no holder is fetched, and componentManager is left
    // null.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.componentManager = getComponentHolder().getSavedStateHandleHolder();
      // An invalid holder is given the default creation extras so saved-state handles can be built
      // for view models.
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
    if (!injected) {
      // Set first, so a callback arriving again while injection runs does not re-enter it.
      injected = true;
      ((ProfileDetailsActivityInjector) generatedComponent()).inject((ProfileDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory serves its own view models and passes other requests to the superclass
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentHolder().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Placed after super.onCreate so the holder is set up on a created activity; onDestroy clears
    // it only if it was set.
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
    // Double-checked: after the first call no lock is taken, and the re-check inside the lock
    // keeps racing callers to one manager.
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
    // Invoked by getComponentHolder under lock; an override decides which manager this activity
    // uses.
    return new ActivityComponentManager(this);
  }
}
