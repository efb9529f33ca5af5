/*
 * Maps a flight's status to a small drawable icon resource. A null status gets the ok icon, and
 * several statuses share an icon; for example, DEPARTED and AIRBORN both use the flying-airplane
 * drawable.
 */
package animation

import androidx.annotation.DrawableRes
import app.model3.PgsFlightStatusInfo
import com.lorberix.mea.pegasus.api.model.FlightStatus
import com.renbefen.pegasus.R

@DrawableRes
fun PgsFlightStatusInfo.flightStatusIcon(): Int = when (this.status) {
    null -> R.drawable.ic_flight_status_ok
    FlightStatus.DEPARTED, FlightStatus.AIRBORN -> R.drawable.v2_ic_filled_x_small_airplane_fly
    FlightStatus.OFF_BLOCK, FlightStatus.RETURN_TO_RAMP, FlightStatus.NOT_AVAILABLE -> R.drawable.v2_ic_filled_x_small_airplane_land
    FlightStatus.ON_BLOCK, FlightStatus.TOUCH_DOWN, FlightStatus.LANDED -> R.drawable.v2_ic_line_x_small_checkmark_flight_state
    FlightStatus.DIVERTED -> R.drawable.v2_ic_filled_x_small_forward
    FlightStatus.CANCELLED -> R.drawable.v2_ic_line_x_small_cross_flight_status
    FlightStatus.DELAYED -> R.drawable.v2_ic_line_x_small_pause
    FlightStatus.FORCED_RETURN -> R.drawable.v2_ic_filled_x_small_airplane_back
}
