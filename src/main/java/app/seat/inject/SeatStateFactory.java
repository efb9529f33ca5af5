/*
 * Static factory returning a new argument-free SeatMainMenuPresenter on every call.
 */
package app.seat.inject;

import na0.d_2;

public final class SeatStateFactory implements d_2 {
  public static SeatMainMenuPresenter newInstance() {
    return new SeatMainMenuPresenter();
  }
}
