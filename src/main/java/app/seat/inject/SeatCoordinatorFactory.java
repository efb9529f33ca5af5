/*
 * Static factory that builds an SsrSeatFragment, passing six collaborators to its constructor in
 * the order received.
 */
package app.seat.inject;

import app.pnr.usecase.ChangeBundleUseCase;
import app.pnr.usecase.OfferPrivoNexUseCase;
import app.pnr.usecase.ReportPrivoNexUseCase;
import app.velnera.ReservationDetailsFlowUseCase;
import app.events2.EventSink;
import insider.InsiderAnalyticsRepository;
import na0.d_2;

public final class SeatCoordinatorFactory implements d_2 {
  public static SsrSeatFragment newInstance(
      OfferPrivoNexUseCase offerPrivoNexUseCase,
      ChangeBundleUseCase changeBundleUseCase,
      ReportPrivoNexUseCase reportPrivoNexUseCase,
      ReservationDetailsFlowUseCase reservationDetailsFlowUseCase,
      InsiderAnalyticsRepository insiderAnalytics, EventSink eventSink) {
    // Nothing is cached or checked here: each call returns a new instance, and null arguments go
    // through unchanged.
    return new SsrSeatFragment(offerPrivoNexUseCase, changeBundleUseCase, reportPrivoNexUseCase, reservationDetailsFlowUseCase, insiderAnalytics, eventSink);
  }
}
