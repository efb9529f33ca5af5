/*
 * Single-method contract that receives a SeatFragment; implementations define what is done with
 * it.
 */
package app.seat.inject;

import com.lorberix.mea.pegasus.ui.ssr.seat.SeatFragment;

public interface SeatFragmentInjector {

  void injectFragment(SeatFragment seatFragment);
}
