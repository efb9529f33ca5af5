/*
 * Wraps one flight as a summary row by reusing the flight-search card model, and makes that row
 * parcelable. fromFlight builds a single SearchFlightItemModel, attaches the information area from
 * createInformationArea, hides its arrow and places it alone in a non-clickable FlightCardUIModel.
 * The information area shows the refund rule from the flight's allowInvoluntaryRefund flag, and it
 * shows the open-flight-right mark only when that localized text is set. Parceling is handed to
 * FlightCardUIModel in both directions.
 */
package app.flightupdate

import android.os.Parcel
import android.os.Parcelable
import app.flight.search.FlightCardUIModel
import app.flight.search.SearchFlightInformationAreaUIModel
import app.flight.search.SearchFlightItemModel
import app.localization.LocalizedStrings
import app.model3.PgsFlight
import com.renbefen.pegasus.R

data class FlightUpdateSummaryItemFlightModel(
    val flightCardModel: FlightCardUIModel
) : FlightUpdateSummaryItemModel() {

    companion object {

        @Suppress(
            "unused" /* Suppression reason: Required for Parcelable */
        )
        @JvmField
        val CREATOR: Parcelable.Creator<FlightUpdateSummaryItemFlightModel> = FlightModelCreator()

        fun fromFlight(
            pgsFlight: PgsFlight
        ): FlightUpdateSummaryItemFlightModel {
            val flightCardViewModel =
                SearchFlightItemModel(pgsFlight)
            flightCardViewModel.informationAreaUIModel =
                createInformationArea(pgsFlight)
            flightCardViewModel.arrowVisible =
                false

            // The card lists exactly this one flight and is built with clickable set to false.
            val model =
                FlightUpdateSummaryItemFlightModel(
                    FlightCardUIModel(
                        flightItemModelList = arrayListOf(
                            flightCardViewModel
                        ),
                        clickable = false
                    )
                )

            return model
        }

        fun createInformationArea(
            pgsFlight: PgsFlight
        ): SearchFlightInformationAreaUIModel {
            val openFlightRightText =
                LocalizedStrings.getString(
                    R.string.manageMyBooking_flightCard_openFlightRight_text
                )

            // Visible only when an open flight right text is configured
            val isOpenFlightRightVisible =
                openFlightRightText.isNotEmpty() &&
                    openFlightRightText != LocalizedStrings.getString(
                        R.string.general_placeHolder_label
                    )

            // Example: allowInvoluntaryRefund true gives the refund-free text as the value and
            // false gives the refund-paid text; either one follows the refund-right prefix.
            return SearchFlightInformationAreaUIModel(
                icon = R.drawable.ic_info_24,
                rightOfAreaCheck = isOpenFlightRightVisible,
                rightOfAreaPrefix = R.string.manageMyBooking_flightCard_refundRight_text,
                rightOfAreaValueText = LocalizedStrings.getString(
                    if (pgsFlight.allowInvoluntaryRefund) {
                        R.string.manageMyBooking_flightCard_refund_free_text
                    } else {
                        R.string.manageMyBooking_flightCard_refund_paid_text
                    }
                ),
                tooltipVisibleForFirstFlight = false
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only flightCardModel, so FlightModelCreator must read it back through
     * FlightCardUIModel.CREATOR in the same way.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        flightCardModel.writeToParcel(dest, flags)
    }

    /**
     * Equality and hash both depend only on flightCardModel, so rows with equal cards compare
     * equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightUpdateSummaryItemFlightModel) return false

        if (flightCardModel != other.flightCardModel)
            return false

        return true
    }

    override fun hashCode(): Int {
        return flightCardModel.hashCode()
    }

    class FlightModelCreator :
        Parcelable.Creator<FlightUpdateSummaryItemFlightModel> {

        override fun createFromParcel(
            parcel: Parcel
        ): FlightUpdateSummaryItemFlightModel {
            return FlightUpdateSummaryItemFlightModel(
                FlightCardUIModel.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<
            FlightUpdateSummaryItemFlightModel?> {
            return arrayOfNulls(size)
        }
    }
}
