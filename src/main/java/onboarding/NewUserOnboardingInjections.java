/*
 * Static setters that assign a presenter, a SearchFormView and an onboarding manager directly to a
 * NewUserOnboardingActivity's fields, performing no checks on the values.
 */
package onboarding;

import com.lorberix.mea.pegasus.ui.onboarding.NewUserOnboardingActivity;

import app.flow2.OnboardingManager;
import app.flow2.SearchFormView;

public final class NewUserOnboardingInjections {
  public static void injectPresenter(NewUserOnboardingActivity instance,
      OnboardingPresenter presenter) {
    instance.injectedPresenter = presenter;
  }

  public static void injectCoordinator(NewUserOnboardingActivity instance,
      SearchFormView coordinator) {
    // The SearchFormView argument is stored in the field named locationPermissionHelper.
    instance.locationPermissionHelper = coordinator;
  }

  public static void injectNavigator(NewUserOnboardingActivity instance,
      OnboardingManager navigator) {
    instance.onboardingManager = navigator;
  }
}
