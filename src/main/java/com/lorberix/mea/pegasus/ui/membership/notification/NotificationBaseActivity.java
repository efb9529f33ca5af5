package com.lorberix.mea.pegasus.ui.membership.notification;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.mvp3.BaseActivity;
import app.notifications.NotificationPresenter;
import app.notifications.NotificationView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class of the notifications screen: injects it on context attach (its presenter, before
 * the MVP base asks for it) and owns the component manager and saved-state holder.
 */
public abstract class NotificationBaseActivity extends BaseActivity<NotificationView, NotificationPresenter> implements GeneratedComponentManager {
  public SavedStateHandleHolder componentHelper;

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public NotificationBaseActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  private void initComponent() {
    if (getApplication() instanceof GeneratedComponentManager) {
      componentHelper = getComponentManager().getSavedStateHandleHolder();
      if (componentHelper.isInvalid()) {
        componentHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public void injectMembers() {
    if (!injected) {
      injected = true;
      ((NotificationActivityInjector) generatedComponent()).inject((NotificationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (componentHelper != null) {
      componentHelper.clear();
    }
  }
}
