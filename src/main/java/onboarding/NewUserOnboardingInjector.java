/*
 * NewUserOnboardingComponentActivity.inject() casts the object from m9() to this type and hands it
 * the activity.
 */
package onboarding;

import com.lorberix.mea.pegasus.ui.onboarding.NewUserOnboardingActivity;

public interface NewUserOnboardingInjector {
  void injectActivity(NewUserOnboardingActivity activity);
}
