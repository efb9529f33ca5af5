package flightstatus4;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.mvp3.DefaultBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the flight status activities that host injected fragments: it owns the activity
 * component the fragments' components are built from. The activity itself has nothing injected.
 */
public abstract class FlightStatusBaseActivity extends DefaultBaseActivity implements
    GeneratedComponentManager {

  public volatile ActivityComponentManager componentHolder;

  public final Object lock = new Object();

  public SavedStateHandleHolder componentManager;

  private void setupComponentManager() {
    // Skipped when the application has no component manager, leaving componentManager null.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.componentManager = getComponentHolder().getSavedStateHandleHolder();
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentHolder().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupComponentManager();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  public final ActivityComponentManager getComponentHolder() {
    // Double-checked: the lock is taken only while no manager exists, so only one is created.
    if (componentHolder == null) {
      synchronized (lock) {
        if (componentHolder == null) {
          componentHolder = new ActivityComponentManager(this);
        }
      }
    }
    return componentHolder;
  }
}
