/*
 * Hilt base activity for MelteDexRefundSuccessActivity. Its constructor adds a context listener,
 * and when the context appears the listener calls injectMembers. injectMembers casts the component
 * from getComponentManager, which is created lazily and only once, to
 * MelteDexRefundSuccessInjector and injects this activity. onCreate seeds the manager's
 * SavedStateHandleHolder and onDestroy clears it. Default ViewModel creation goes through Hilt's
 * activity factory.
 */
package app.meltedex.refund;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;
import app.mvp3.BaseActivity;
import com.lorberix.mea.pegasus.ui.meltedex.refund.success.MelteDexRefundSuccessActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MelteDexRefundSuccessBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseActivity<V, P> implements GeneratedComponentManager {
  /**
   * Assigned in onCreate only for a GeneratedComponentManager application, otherwise null.
   */
  public SavedStateHandleHolder componentHelper;

  /**
   * Volatile so the lazy double-checked creation hands out a completely built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Ensures injection into this instance happens once.
   */
  public boolean injected = false;

  public MelteDexRefundSuccessBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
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
      // Seeds a holder that has no extras yet with the default ViewModel creation extras.
      if (componentHelper.isInvalid()) {
        componentHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Injects this activity's members once.
   */
  public void injectMembers() {
    if (!injected) {
      // Raised before inject, so an exception from inject does not lead to a second attempt.
      injected = true;
      ((MelteDexRefundSuccessInjector) generatedComponent()).inject((MelteDexRefundSuccessActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory serves the ViewModels it knows and falls back to the superclass factory for
    // the rest.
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
    // The holder may never have been assigned, so clear is skipped when it is null.
    if (componentHelper != null) {
      componentHelper.clear();
    }
  }

  /**
   * Double-checked locking on componentLock gives every caller the same lazily created manager.
   */
  public final ActivityComponentManager getComponentManager() {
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
   * Creates a new component manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
}
