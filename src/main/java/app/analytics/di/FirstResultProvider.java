package app.analytics.di;

import insider.InsiderAnalyticsRepository;
import checkin.CheckinPresenter;

public final class FirstResultProvider implements na0.d_2 {
  /**
   * Static provider method: passes the repository to the module's provideTrackerA and returns the
   * result of na0.c_2.d on it.
   */
  public static CheckinPresenter adaptFirstResult(AnalyticsRepositoryModule module,
      InsiderAnalyticsRepository repository) {
    return na0.c_2.d(module.provideTrackerA(repository));
  }
}
