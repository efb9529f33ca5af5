/*
 * Static factory that builds a new CheckInSsrPresenter from an analytics repository on every call.
 */
package app.seat.inject;

import insider.InsiderAnalyticsRepository;
import na0.d_2;

public final class SeatListenerFactory implements d_2 {
  public static CheckInSsrPresenter newInstance(InsiderAnalyticsRepository insiderAnalytics) {
    return new CheckInSsrPresenter(insiderAnalytics);
  }
}
