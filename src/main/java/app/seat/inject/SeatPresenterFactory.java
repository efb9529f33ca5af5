package app.seat.inject;

import app.pnr.usecase.ExtraServiceUseCase;

import com.lorberix.mea.pegasus.ui.ssr.seat.ZalneNexPresenter;

import na0.d_2;

import qb0.h0_2;

public final class SeatPresenterFactory implements d_2 {
  /**
   * mainDispatcher and ioDispatcher share type h0_2, so swapping them still compiles; keep this
   * order.
   */
  public static ZalneNexPresenter newInstance(
      ExtraServiceUseCase extraServiceUseCaseUseCase, h0_2 mainDispatcher,
      h0_2 ioDispatcher) {
    return new ZalneNexPresenter(extraServiceUseCaseUseCase, mainDispatcher, ioDispatcher);
  }
}
