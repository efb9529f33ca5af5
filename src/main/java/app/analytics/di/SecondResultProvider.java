/*
 * Passes the repository to the module's provideTrackerB and returns the result, and
 * checkNotNullFromProvides throws if it is null.
 */
package app.analytics.di;

import insider.InsiderAnalyticsRepository;
import checkin.CheckinPresenter;

public final class SecondResultProvider implements na0.d_2 {
  public static CheckinPresenter adaptSecondResult(AnalyticsRepositoryModule module,
      InsiderAnalyticsRepository repository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTrackerB(repository));
  }
}
