/*
 * Base activity for SeatActivity that injects its members through a component manager it creates
 * lazily. A context-available listener registered in the constructor calls injectOnce, which casts
 * the object returned by m9() to SeatActivityInjector and hands it this activity. After
 * super.onCreate, prepareComponent may fetch a ja0.g_2 from the manager, and onDestroy calls its
 * a() method. The default view-model factory is whatever ia0.a_2.a returns for the superclass
 * factory.
 */
package app.seat.inject;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity;

import app.point.offer.BaseSeatTotalAmountActivity;
import app.point.offer.SnackBarView;
import app.point.offer.SsrFlowPresenter;

public abstract class InjectingSeatActivity<V extends SnackBarView, P extends SsrFlowPresenter<V>, VB extends androidx.viewbinding.ViewBinding>
    extends BaseSeatTotalAmountActivity<V, P, VB>
    implements ma0.b_2 {

  public final Object componentLock = new Object();

  /**
   * Volatile so that the unlocked null check only ever sees a fully constructed manager.
   */
  public volatile ja0.a_2 componentManager;

  public ja0.g_2 componentLifecycle;

  public boolean injected = false;

  public InjectingSeatActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  public void injectOnce() {
    // Members are injected only on the first call.
    if (!injected) {
      // The flag is set before the injector call, so if injection throws, a later call does not
      // retry.
      injected = true;
      Object componentManager = m9();
      ((SeatActivityInjector) componentManager)
          .injectActivity((SeatActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public final ja0.a_2 getComponentManager() {
    // Created lazily with double-checked locking.
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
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

  private void prepareComponent() {
    if (getApplication() instanceof ma0.b_2) {
      componentLifecycle = getComponentManager().b();
      if (componentLifecycle.b()) {
        componentLifecycle.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ia0.a_2.a(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object m9() {
    return getComponentManager().m9();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    prepareComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (componentLifecycle != null) {
      componentLifecycle.a();
    }
  }
}
