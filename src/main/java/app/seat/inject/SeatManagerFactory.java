package app.seat.inject;

import app.pnr.usecase.ExtraServiceUseCase;

import com.lorberix.mea.pegasus.ui.ssr.seat.SeatBookingPresenter;

import app.events2.EventSink;
import insider.InsiderAnalyticsRepository;
import na0.d_2;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SeatManagerFactory implements d_2 {
  /**
   * Analytics comes first here, and main comes before io; both dispatchers are CoroutineDispatcher, so a swap
   * would still compile.
   */
  public static SeatBookingPresenter newInstance(InsiderAnalyticsRepository insiderAnalytics,
      EventSink eventManager, ExtraServiceUseCase extraServiceUseCaseUseCase,
      CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher) {
    return new SeatBookingPresenter(insiderAnalytics, eventManager, extraServiceUseCaseUseCase, mainDispatcher, ioDispatcher);
  }
}
