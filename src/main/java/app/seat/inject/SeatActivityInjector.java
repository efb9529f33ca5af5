/*
 * InjectingSeatActivity.injectOnce casts its component object to this interface and calls it.
 */
package app.seat.inject;

import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity;

public interface SeatActivityInjector {

  void injectActivity(SeatActivity seatActivity);
}
