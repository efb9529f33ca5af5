/*
 * Static setters that assign injected values straight into a SeatFragment's fields, one field per
 * method.
 */
package app.seat.inject;

import com.lorberix.mea.pegasus.ui.ssr.seat.SeatBookingPresenter;
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatFragment;
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatSelectionBase;

import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SeatFragmentBinder {
  public static void setFragmentHelper(SeatFragment seatFragment,
      SeatBookingPresenter injectedBookingSeatUIPresenter) {
    seatFragment.injectedBookingSeatUIPresenter = injectedBookingSeatUIPresenter;
  }

  /**
   * Stores into ioDispatcher; it has the same parameter type as setSeatPresenter, so the compiler
   * cannot catch a swapped call.
   */
  public static void setSeatRouter(SeatFragment fragment, CoroutineDispatcher ioDispatcher) {
    fragment.ioDispatcher = ioDispatcher;
  }

  public static void setSeatPresenter(SeatFragment fragment, CoroutineDispatcher mainDispatcher) {
    fragment.mainDispatcher = mainDispatcher;
  }

  /**
   * The map reference itself is stored, so later changes to that map are seen by the fragment.
   */
  public static void setSeatMap(SeatFragment fragment,
      Map<String, SeatSelectionBase> presenterMap) {
    fragment.presenterMap = presenterMap;
  }
}
