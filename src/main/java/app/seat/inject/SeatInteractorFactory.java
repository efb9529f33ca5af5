package app.seat.inject;

import app.pnr.usecase.ExtraServiceUseCase;

import com.lorberix.mea.pegasus.ui.ssr.seat.SeatSsrPresenter;

import insider.InsiderAnalyticsRepository;
import na0.d_2;

import qb0.h0_2;

public final class SeatInteractorFactory implements d_2 {
  /**
   * Both dispatchers are h0_2, so swapping them still compiles; keep main before io.
   */
  public static SeatSsrPresenter newInstance(
      InsiderAnalyticsRepository insiderAnalytics, ExtraServiceUseCase extraServiceUseCaseUseCase,
      h0_2 mainDispatcher, h0_2 ioDispatcher) {
    return new SeatSsrPresenter(insiderAnalytics, extraServiceUseCaseUseCase, mainDispatcher, ioDispatcher);
  }
}
