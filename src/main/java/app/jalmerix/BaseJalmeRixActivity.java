/*
 * Base activity that injects itself through JalmeRixActivityInjector. A listener added in the
 * constructor triggers inject() once a context exists. inject() obtains the component through m9()
 * from a ja0.a_2 manager that is built on first use, and passes this activity cast to
 * JalmeRixActivity. When the application implements ma0.b_2, onCreate stores a ja0.g_2 holder from
 * the manager, and onDestroy calls its a().
 */
package app.jalmerix;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.membership.settings.jalmerix.JalmeRixActivity;

import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;
import app.mvp3.BaseActivity;

/**
 * Builds its component manager lazily and injects itself once, through
 * JalmeRixActivityInjector, as soon as a context is available.
 */
public abstract class BaseJalmeRixActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseActivity<V, P> implements ma0.b_2 {
  /**
   * Volatile, so threads in getComponentManager that skip the lock still see a fully built
   * manager.
   */
  public volatile ja0.a_2 componentManager;

  public final Object componentLock = new Object();

  public ja0.g_2 viewModelHolder;

  /**
   * Set before the injector call, so a second context callback or a throwing injector never
   * injects twice.
   */
  public boolean injected = false;

  public BaseJalmeRixActivity() {
    super();
    _init();
  }

  private void _init() {
    // Added in the constructor so it runs on the first context attach.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    if (getApplication() instanceof ma0.b_2) {
      viewModelHolder = getComponentManager().b();
      // Passes the default creation extras only when b() reports true.
      if (viewModelHolder.b()) {
        viewModelHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object m9() {
    return getComponentManager().m9();
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  public final ja0.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ja0.a_2 createComponentManager() {
    return new ja0.a_2(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((JalmeRixActivityInjector) m9()).injectActivity((JalmeRixActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stays null if the application is not a ma0.b_2, or if onCreate never got past its superclass
    // call.
    if (viewModelHolder != null) {
      viewModelHolder.a();
    }
  }
}
