/*
 * Lazily creates a ja0.a_2 component manager for this activity and uses it to inject the concrete
 * RefundOfferListActivity once, as soon as a context is available. The constructor registers a
 * listener that calls inject(), which casts the result of m9(), delegated to the manager, to
 * RefundOfferListActivityInjector. onCreate then takes savedStateHolder from the same manager, and
 * onDestroy calls back into it.
 */
package app.refund;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.managebooking.refund.offer.RefundOfferListActivity;

import app.mvp3.BaseBindingActivity;
import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;

public abstract class RefundOfferListBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, DB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<V, P, DB> implements ma0.b_2 {
  public volatile ja0.a_2 componentManager;

  public final Object componentLock = new Object();

  public ja0.g_2 savedStateHolder;

  /**
   * Set before the casts in inject(), so injection is tried at most once, even when a cast throws.
   */
  public boolean injected = false;

  public RefundOfferListBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedState() {
    // The && short-circuits: if the application does not implement ma0.b_2, componentManager().b()
    // is never called and savedStateHolder stays null, which onDestroy checks for.
    if (getApplication() instanceof ma0.b_2 && (savedStateHolder = componentManager().b()).b()) {
      savedStateHolder.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object m9() {
    return componentManager().m9();
  }

  public ja0.a_2 createComponentManager() {
    return new ja0.a_2(this);
  }

  /**
   * Double-checked locking on the volatile field: the outer check avoids the lock once the field
   * is set, and the inner check stops two threads that both saw null from each creating a manager,
   * which could otherwise be created twice.
   */
  public final ja0.a_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedState();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHolder != null) {
      savedStateHolder.a();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ia0.a_2.a(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless m9() returns a RefundOfferListActivityInjector and
      // dagger.hilt.internal.UnsafeCasts.unsafeCast(this) returns a RefundOfferListActivity.
      RefundOfferListActivityInjector injector = ((RefundOfferListActivityInjector) m9());
      RefundOfferListActivity activity = (RefundOfferListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.inject(activity);
    }
  }
}
