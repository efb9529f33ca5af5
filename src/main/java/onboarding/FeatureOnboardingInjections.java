/*
 * Static setters that write a presenter and an onboarding manager straight into a
 * FeatureOnboardingActivity's fields, with no checks, so a null argument is stored as given.
 */
package onboarding;

import com.lorberix.mea.pegasus.ui.onboarding.FeatureOnboardingActivity;

import app.flow2.OnboardingManager;

public final class FeatureOnboardingInjections {
  public static void injectPresenter(FeatureOnboardingActivity instance,
      OnboardingPresenter presenter) {
    instance.injectedPresenter = presenter;
  }

  public static void injectNavigator(FeatureOnboardingActivity instance,
      OnboardingManager navigator) {
    instance.onboardingManager = navigator;
  }
}
