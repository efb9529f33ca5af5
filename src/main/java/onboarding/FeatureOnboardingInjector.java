/*
 * FeatureOnboardingComponentActivity.inject() casts the object from m9() to this type and passes
 * it the activity.
 */
package onboarding;

import com.lorberix.mea.pegasus.ui.onboarding.FeatureOnboardingActivity;

public interface FeatureOnboardingInjector {
  void injectActivity(FeatureOnboardingActivity activity);
}
