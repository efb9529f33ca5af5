/*
 * Declares the one method through which a component fills in MoreOptionsContactUsFragment's
 * injected members.
 */
package alverio;

import com.lorberix.mea.pegasus.ui.home.more.contactus.MoreOptionsContactUsFragment;

public interface MoreOptionsContactUsFragmentInjector {
  /**
   * Injects the dependencies
   */
  void inject(MoreOptionsContactUsFragment moreOptionsContactUsFragment);
}
