package app.jalmerix;

import com.lorberix.mea.pegasus.ui.membership.settings.jalmerix.JalmeRixFragment;

/**
 * Single entry point for injecting dependencies into a JalmeRixFragment.
 */
public interface JalmeRixFragmentInjector {
  void injectFragment(JalmeRixFragment fragment);
}
