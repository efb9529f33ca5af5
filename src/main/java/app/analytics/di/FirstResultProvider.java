package app.analytics.di;

import insider.InsiderAnalyticsRepository;
import checkin.CheckinPresenter;

public final class FirstResultProvider implements na0.d_2 {
  /**
   * Static provider method: passes the repository to the module's provideTrackerA and returns the
   * result of dagger.internal.Preconditions.checkNotNullFromProvides on it.
   */
  public static CheckinPresenter adaptFirstResult(AnalyticsRepositoryModule module,
      InsiderAnalyticsRepository repository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTrackerA(repository));
  }
}
