package app.seat.inject;

import app.pnr.usecase.ExtraServiceUseCase;

import com.lorberix.mea.pegasus.ui.ssr.seat.SeatSelectionPresenter;

import na0.d_2;

import qb0.h0_2;

public final class SeatViewModelFactory implements d_2 {
  /**
   * Both dispatchers are h0_2, so swapping them still compiles; keep main before io.
   */
  public static SeatSelectionPresenter newInstance(
      ExtraServiceUseCase extraServiceUseCaseUseCase, h0_2 mainDispatcher,
      h0_2 ioDispatcher) {
    return new SeatSelectionPresenter(extraServiceUseCaseUseCase, mainDispatcher, ioDispatcher);
  }
}
