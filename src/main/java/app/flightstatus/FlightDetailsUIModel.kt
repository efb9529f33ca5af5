/*
 * Holds a flight's date, departure and arrival locations and full status info for display, and is
 * Parcelable so it can be passed between Android components. The secondary constructor derives the
 * date and locations from the status info. writeToParcel and FlightDetailsCreator must handle the
 * four fields in the same order, and the status also selects which raw animation resource is
 * shown.
 */
package app.flightstatus

import android.os.Parcel
import android.os.Parcelable
import com.lorberix.mea.pegasus.api.model.FlightStatus
import com.renbefen.pegasus.R
import app.model3.PgsFlightStatusInfo
import app.model3.PortLocation
import java.time.LocalDate

data class FlightDetailsUIModel(
    val flightDate: LocalDate?,
    val departureLocation: PortLocation?,
    val arrivalLocation: PortLocation?,
    val flightStatusInfo: PgsFlightStatusInfo
) : Parcelable {

    constructor(flightStatusInfo: PgsFlightStatusInfo) : this(
        flightStatusInfo.departureDate,
        flightStatusInfo.departureLocation,
        flightStatusInfo.arrivalLocation,
        flightStatusInfo
    )

    /**
     * Groups statuses into three animations. DEPARTED, AIRBORN, OFF_BLOCK and FORCED_RETURN play
     * the on-air one, TOUCH_DOWN, LANDED, ON_BLOCK and DIVERTED play the landed one, and any other
     * status plays the takeoff one.
     */
    fun getStatusAnimationRes(): Int {

        val rawRes = when (flightStatusInfo.status) {
            FlightStatus.DEPARTED, FlightStatus.AIRBORN, FlightStatus.OFF_BLOCK, FlightStatus.FORCED_RETURN -> {
                R.raw.flight_status_onair
            }
            FlightStatus.TOUCH_DOWN, FlightStatus.LANDED, FlightStatus.ON_BLOCK, FlightStatus.DIVERTED -> {
                R.raw.flight_status_landed
            }
            else -> {
                R.raw.flight_status_takeoff
            }
        }

        return rawRes
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The date is written as Serializable, not as a Parcelable. The order here (date, departure,
     * arrival, status) is the order createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this.flightDate)
        dest.writeParcelable(this.departureLocation, flags)
        dest.writeParcelable(this.arrivalLocation, flags)
        dest.writeParcelable(this.flightStatusInfo, flags)
    }

    class FlightDetailsCreator : Parcelable.Creator<FlightDetailsUIModel> {
        override fun createFromParcel(parcel: Parcel): FlightDetailsUIModel {
            return FlightDetailsUIModel(
                parcel.readSerializable() as LocalDate?,
                parcel.readParcelable(FlightDetailsUIModel::class.java.classLoader),
                parcel.readParcelable(FlightDetailsUIModel::class.java.classLoader),
                parcel.readParcelable(FlightDetailsUIModel::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<FlightDetailsUIModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightDetailsUIModel> = FlightDetailsCreator()
    }
}
