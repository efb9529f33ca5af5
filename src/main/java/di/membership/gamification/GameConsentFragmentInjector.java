/*
 * Declares the one method a component uses to fill in GameConsentFragment's injected members.
 */
package di.membership.gamification;

import com.lorberix.mea.pegasus.ui.membership.gamification.consent.GameConsentFragment;

public interface GameConsentFragmentInjector {
  /**
   * Injects the dependencies
   */
  void inject(GameConsentFragment gameConsentFragment);
}
