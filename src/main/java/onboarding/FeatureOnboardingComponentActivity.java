/*
 * Base activity that injects its dependencies once, as soon as a context is available, through a
 * lazily built component manager. The constructor registers the listener, and inject() casts the
 * object from m9() to FeatureOnboardingInjector and hands it this activity. onCreate and onDestroy
 * then set up and later call into a helper taken from the same manager.
 */
package onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.onboarding.FeatureOnboardingActivity;
import com.lorberix.mea.pegasus.ui.onboarding.OnboardingBaseActivity;

public abstract class FeatureOnboardingComponentActivity<T, P extends OnboardingPresenter, VB extends androidx.viewbinding.ViewBinding> extends OnboardingBaseActivity<T, P, VB> implements ma0.b_2 {
  /**
   * Volatile so that the unlocked first null check in getComponentManager() sees a fully built
   * instance published by another thread.
   */
  public volatile ja0.a_2 componentManager;

  public ja0.g_2 viewModelHelper;

  public final Object componentLock = new Object();

  /**
   * Guards inject() so that a repeated context-available callback does not inject the activity a
   * second time.
   */
  public boolean injected = false;

  public FeatureOnboardingComponentActivity() {
    // Registering in the constructor puts the listener in place before ComponentActivity.onCreate
    // dispatches context availability, so inject() runs before initViewModelHelper().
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

  private void initViewModelHelper() {
    // The helper is set up only when the application itself implements ma0.b_2; otherwise
    // viewModelHelper stays null, which onDestroy checks for.
    if (getApplication() instanceof ma0.b_2) {
      viewModelHelper = getComponentManager().b();
      if (viewModelHelper.b()) {
        viewModelHelper.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ja0.a_2 getComponentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner one stops two threads that both saw null from each creating a manager.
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
   * Creates the component manager used by {@link #getComponentManager()}.
   */
  public ja0.a_2 createComponentManager() {
    return new ja0.a_2(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the call, so a re-entrant inject() during injection returns without
      // injecting twice.
      injected = true;
      ((FeatureOnboardingInjector) m9()).injectActivity((FeatureOnboardingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed to ia0.a_2.a together with this activity, and whatever that
    // returns replaces the default factory.
    return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object m9() {
    return getComponentManager().m9();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelHelper();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application is not a ma0.b_2, so there is nothing to call a() on.
    if (viewModelHelper != null) {
      viewModelHelper.a();
    }
  }
}
