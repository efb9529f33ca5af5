/*
 * A single static setter that stores the given presenter map reference directly in
 * SeatActivity.presenterMap.
 */
package app.seat.inject;

import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity;

import java.util.Map;

public final class SeatActivityBinder {
  public static void setSeatMap(SeatActivity seatActivity,
      Map<String, BaseSeatSelectionPresenter> presenterMap) {
    seatActivity.presenterMap = presenterMap;
  }
}
