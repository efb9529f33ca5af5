package app.analytics.di;

import app.events2.EventSink;
import app.ife2.IfeBasePresenter;
import insider.InsiderAnalyticsRepository;

public final class SingleOfSecondProvider implements na0.d_2 {
  /**
   * Static provider method: hands both the repository and the event sink to provideLoggingTracker,
   * then applies na0.c_2.d.
   */
  public static IfeBasePresenter adaptSecondSingle(AnalyticsServiceModule module,
      InsiderAnalyticsRepository repository, EventSink eventSink) {
    return na0.c_2.d(module.provideLoggingTracker(repository, eventSink));
  }
}
