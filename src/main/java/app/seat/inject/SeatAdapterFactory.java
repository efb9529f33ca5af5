package app.seat.inject;

import app.pnr.usecase.ExtraServiceUseCase;

import com.lorberix.mea.pegasus.ui.ssr.seat.SeatPassengerPresenter;

import na0.d_2;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SeatAdapterFactory implements d_2 {
  /**
   * Both dispatchers are CoroutineDispatcher, so swapping them still compiles; keep main before io.
   */
  public static SeatPassengerPresenter newInstance(
      ExtraServiceUseCase extraServiceUseCaseUseCase, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher ioDispatcher) {
    return new SeatPassengerPresenter(extraServiceUseCaseUseCase, mainDispatcher, ioDispatcher);
  }
}
