package app.seat.inject;

import app.pnr.usecase.ChangeBundleUseCase;
import app.pnr.usecase.OfferPrivoNexUseCase;
import app.pnr.usecase.ReportPrivoNexUseCase;
import app.velnera.ReservationDetailsFlowUseCase;
import app.events2.EventSink;
import insider.InsiderAnalyticsRepository;
import na0.d_2;

public final class ScopedSeatPresenterFactory implements d_2 {
  /**
   * Arguments go to the PrivoNexPresenter constructor in the same order, so reordering
   * parameters here changes which use case lands where.
   */
  public static PrivoNexPresenter newInstance(
      OfferPrivoNexUseCase offerPrivoNexUseCaseUseCase,
      ChangeBundleUseCase changeBundleUseCaseUseCase,
      ReportPrivoNexUseCase reportPrivoNexUseCaseUseCase,
      ReservationDetailsFlowUseCase reservationDetailsFlowUseCase,
      InsiderAnalyticsRepository insiderAnalyticsRepository, EventSink eventSink) {
    return new PrivoNexPresenter(offerPrivoNexUseCaseUseCase, changeBundleUseCaseUseCase, reportPrivoNexUseCaseUseCase, reservationDetailsFlowUseCase, insiderAnalyticsRepository, eventSink);
  }
}
