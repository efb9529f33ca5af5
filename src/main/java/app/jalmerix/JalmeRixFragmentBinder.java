/*
 * Static helper that injects a JalmeRixFragment by assigning the given InsiderAnalyticsRepository
 * to its field, overwriting any earlier value.
 */
package app.jalmerix;

import com.lorberix.mea.pegasus.ui.membership.settings.jalmerix.JalmeRixFragment;

import insider.InsiderAnalyticsRepository;

public final class JalmeRixFragmentBinder {
  public static void injectPresenter(JalmeRixFragment fragment,
      InsiderAnalyticsRepository insiderAnalyticsRepository) {
    fragment.insiderAnalyticsRepository = insiderAnalyticsRepository;
  }
}
