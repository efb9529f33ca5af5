/*
 * Static create returns a new LuggageMeasurementOnboardingViewModel on each call, passing the
 * OnboardingManager straight through.
 */
package app.luggage.onboarding;

import app.flow2.OnboardingManager;

public final class LuggageMeasurementFactory implements na0.d_2 {
  public static LuggageMeasurementOnboardingViewModel create(OnboardingManager onboardingManager) {
    return new LuggageMeasurementOnboardingViewModel(onboardingManager);
  }
}
