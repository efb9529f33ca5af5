/*
 * setAnalyticsTracker does one thing: it stores the given FareFormatter in the
 * seatCategoryPriceTextUseCase field of SeatSelectionBase.
 */
package app.seat.inject;

import com.lorberix.mea.pegasus.ui.ssr.seat.SeatSelectionBase;

import fare.format.FareFormatter;

public final class SeatJobBinder {
  public static void setAnalyticsTracker(SeatSelectionBase seatSelectionBase,
      FareFormatter seatCategoryPriceTextUseCase) {
    seatSelectionBase.seatCategoryPriceTextUseCase = seatCategoryPriceTextUseCase;
  }
}
