/*
 * Declares the one method a component uses to fill in PgsContentActivity's injected members.
 */
package app.navigation2;

import com.lorberix.mea.pegasus.ui.content.PgsContentActivity;

public interface PgsContentActivityInjector {
  /**
   * Injects the dependencies
   */
  void inject(PgsContentActivity pgsContentActivity);
}
