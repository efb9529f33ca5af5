/*
 * Holds the display-ready fields of one flight for the widget and moves them between processes as
 * a Parcelable. The secondary constructor derives the fields from an AvailableFlight, using empty
 * strings where a source value is missing. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order and format, since the parcel carries no field names.
 */
package torrenor.widget

import android.os.Parcel
import android.os.Parcelable
import app.date.DateFormatType
import app.util4.DateFormatter
import announcement.FlightStatusAnnouncement
import api.dto.AvailableFlight
import app.model3.TranslatableString

internal data class TorreNorWidgetUIModel(
    val airlineFlightNo: String,
    val flightDate: String,
    val departureTime: String,
    val arrivalTime: String,
    val departurePortCode: String,
    val arrivalPortCode: String,
    val primaryButtonText: TranslatableString?,
    val secondaryButtonText: TranslatableString?,
    val announcementModel: FlightStatusAnnouncement?,
    val widgetType: LoginStatus
) : Parcelable {

    /**
     * Flight number is the airline and number joined with no separator, e.g. "XY" and "123" give
     * "XY123". The announcement is always built here, so instances from this constructor never
     * hold a null announcementModel.
     */
    constructor(upcomingFlight: AvailableFlight, widgetType: LoginStatus) : this(
        airlineFlightNo = upcomingFlight.airline + upcomingFlight.flightNo,
        flightDate = upcomingFlight.departureDateTime?.toLocalDate()?.let {
            // The date is formatted only if both the date extraction and the conversion succeed; a
            // null at either step leaves an empty string.
            DateFormatter.toDate(it)?.let { d ->
                DateFormatter.format(d, DateFormatType.SIMPLE_DAY_NAME_2)
            }
        } ?: "",
        departureTime = upcomingFlight.departureDateTime?.let { DateFormatter.formatTime(it) }
            ?: "",
        arrivalTime = upcomingFlight.arrivalDateTime?.let { DateFormatter.formatTime(it) } ?: "",
        departurePortCode = upcomingFlight.departureLocation?.portCode ?: "",
        arrivalPortCode = upcomingFlight.arrivalLocation?.portCode ?: "",
        primaryButtonText = upcomingFlight.availableButton?.let { TranslatableString(it) },
        secondaryButtonText = upcomingFlight.travelDetailsButton?.let { TranslatableString(it) },
        announcementModel = FlightStatusAnnouncement(upcomingFlight.announcement),
        widgetType = widgetType
    )

    override fun describeContents() = 0

    /**
     * The six strings are never null, which is what lets the reader below use !! on each.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(airlineFlightNo)
        parcel.writeString(flightDate)
        parcel.writeString(departureTime)
        parcel.writeString(arrivalTime)
        parcel.writeString(departurePortCode)
        parcel.writeString(arrivalPortCode)
        parcel.writeParcelable(primaryButtonText, flags)
        parcel.writeParcelable(secondaryButtonText, flags)
        // A leading 1 or 0 marks whether announcement fields follow, because the announcement is
        // written inline rather than as a parcelable with its own class header.
        announcementModel?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // The enum is stored by name and restored with valueOf, so renaming a constant breaks
        // reading parcels written before the rename.
        parcel.writeString(widgetType.name)
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorreNorWidgetUIModel> =
            object : Parcelable.Creator<TorreNorWidgetUIModel> {
                // Reads happen in exactly the write order; a mismatch shifts every later field.
                override fun createFromParcel(parcel: Parcel): TorreNorWidgetUIModel =
                    TorreNorWidgetUIModel(
                        airlineFlightNo = parcel.readString()!!,
                        flightDate = parcel.readString()!!,
                        departureTime = parcel.readString()!!,
                        arrivalTime = parcel.readString()!!,
                        departurePortCode = parcel.readString()!!,
                        arrivalPortCode = parcel.readString()!!,
                        primaryButtonText = parcel.readParcelable(
                            TorreNorWidgetUIModel::class.java.classLoader
                        ),
                        secondaryButtonText = parcel.readParcelable(
                            TorreNorWidgetUIModel::class.java.classLoader
                        ),
                        announcementModel = if (parcel.readInt() == 0) null else {
                            // Reads the announcement's inline fields straight from this parcel,
                            // matching the direct writeToParcel call above.
                            FlightStatusAnnouncement.CREATOR.createFromParcel(parcel)
                        },
                        widgetType = LoginStatus.valueOf(
                            parcel.readString()!!
                        )
                    )

                override fun newArray(size: Int): Array<TorreNorWidgetUIModel?> =
                    arrayOfNulls(size)
            }
    }
}
