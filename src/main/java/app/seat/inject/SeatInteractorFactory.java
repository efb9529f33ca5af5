/*
 * Static factory that creates a new SeatSsrPresenter on each call, forwarding analytics, the
 * extra-service use case and both dispatchers to its constructor in the order received.
 */
package app.seat.inject;

import app.pnr.usecase.ExtraServiceUseCase;

import com.lorberix.mea.pegasus.ui.ssr.seat.SeatSsrPresenter;

import insider.InsiderAnalyticsRepository;
import na0.d_2;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SeatInteractorFactory implements d_2 {
  /**
   * Both dispatchers are CoroutineDispatcher, so swapping them still compiles; keep main before io.
   */
  public static SeatSsrPresenter newInstance(
      InsiderAnalyticsRepository insiderAnalytics, ExtraServiceUseCase extraServiceUseCaseUseCase,
      CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher) {
    return new SeatSsrPresenter(insiderAnalytics, extraServiceUseCaseUseCase, mainDispatcher, ioDispatcher);
  }
}
