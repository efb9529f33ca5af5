/*
 * Base activity that wires dependency injection. A listener added in the constructor calls
 * inject() once a context is available. inject() gets the component from the lazily built ja0.a_2
 * manager through m9(), casts it to CalneZoActivityInjector and passes this activity as a
 * CalneZoActivity. When the application implements ma0.b_2, onCreate also takes a ja0.g_2 holder
 * from the manager, and onDestroy calls its a().
 */
package app.calnezo;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.membership.calnezo.CalneZoActivity;

import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;
import app.mvp3.BaseBindingActivity;

/**
 * Builds its component manager lazily and injects itself once, through
 * CalneZoActivityInjector, when the context becomes available.
 */
public abstract class BaseCalneZoActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, DB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<V, P, DB> implements ma0.b_2 {
  /**
   * Volatile, so the double-checked read in getComponentManager never sees a partly built manager.
   */
  public volatile ja0.a_2 componentManager;

  public final Object componentLock = new Object();

  public ja0.g_2 viewModelHolder;

  /**
   * Set before the injector is called, so injection runs at most once and is not retried if that
   * call throws.
   */
  public boolean injected = false;

  public BaseCalneZoActivity() {
    super();
    _init();
  }

  private void _init() {
    // Registered in the constructor, so it is in place before any context is attached.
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
      // Creation extras are passed only when b() returns true.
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
      ((CalneZoActivityInjector) m9()).injectActivity((CalneZoActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    // Null when the application is not a ma0.b_2, or when onCreate never reached injectIfNeeded.
    if (viewModelHolder != null) {
      viewModelHolder.a();
    }
  }
}
