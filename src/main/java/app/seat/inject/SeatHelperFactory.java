/*
 * Static factory returning a new MelteDexReissuePresenter, built without arguments, on every call.
 */
package app.seat.inject;

import na0.d_2;

public final class SeatHelperFactory implements d_2 {
  public static MelteDexReissuePresenter newInstance() {
    return new MelteDexReissuePresenter();
  }
}
