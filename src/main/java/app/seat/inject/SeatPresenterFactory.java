package app.seat.inject;

import app.pnr.usecase.ExtraServiceUseCase;

import com.lorberix.mea.pegasus.ui.ssr.seat.ZalneNexPresenter;

import na0.d_2;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SeatPresenterFactory implements d_2 {
  /**
   * mainDispatcher and ioDispatcher share type CoroutineDispatcher, so swapping them still compiles; keep this
   * order.
   */
  public static ZalneNexPresenter newInstance(
      ExtraServiceUseCase extraServiceUseCaseUseCase, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher ioDispatcher) {
    return new ZalneNexPresenter(extraServiceUseCaseUseCase, mainDispatcher, ioDispatcher);
  }
}
