/*
 * Declares the one method a component uses to fill in PgsContentModalActivity's injected members.
 */
package app.navigation2;

import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity;

public interface PgsContentModalActivityInjector {
  /**
   * Injects the dependencies
   */
  void inject(PgsContentModalActivity pgsContentModalActivity);
}
