/*
 * Spot check-in version of the flight list presenter: it turns the open and closed check-in
 * flights into a list of a header, section titles and flight cards, and routes a tapped open
 * flight onward. Before building cards, buildListItems copies segment statuses from the filtered
 * PNR flights onto the check-in flights, because the cancelled state and both information areas
 * read that status. A tapped card is matched back to the view's open flights by segment id. The
 * stored filtered PNR response then decides between the group PNR screen and passenger selection.
 */
package app.checkin.flightlist

import app.checkin.CheckinSsrManager
import app.flight.search.FlightCardUIModel
import app.flight.search.SearchFlightHeaderModel
import app.flight.search.SearchFlightInformationAreaUIModel
import app.flight.search.SearchFlightItemModel
import app.localization.LocalizedStrings
import app.model3.PassengerCount
import app.model3.PgsFlight
import app.pnr2.GroupPnrUIModel
import app.reservation.SsrFlowManager
import app.obtemex.AbstractParcelableBase
import app.obtemex.ObteMexFlightItemUiModel
import app.obtemex.ObteMexFlightsHeaderUiModel
import app.obtemex.ObteMexFlightsTitleUiModel
import app.util4.BooleanUtils
import app.util4.DateFormatter
import app.util4.orDefault
import checkin.CheckinPassengerSelectionModel
import com.lorberix.mea.pegasus.ui.checkin.grouppnr.GroupPnrFragment
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity
import com.renbefen.pegasus.R
import java.util.Locale

class SpotCheckinPresenter : CheckinFlightListPresenter() {

    override val screenTitle: String
        get() = LocalizedStrings.getString(R.string.checkin_title)

    override val trackingName: String
        get() = "pegasusCheckinOpen"

    override val pageId: String
        get() = "pegasus-spot-checkin"

    /**
     * onItemSelected looks the tapped flight up here, so a card whose segment id is not in the
     * view's open list leads nowhere.
     */
    val openFlights: ArrayList<PgsFlight>
        get() = view.openFlights

    // Information area of a flight whose check-in is closed
    fun closedFlightInfo(flight: PgsFlight): SearchFlightInformationAreaUIModel? {
        // A not-yet-opened flight shows its opening time only when that time is present; with a
        // null time it falls through to the status checks below.
        if (BooleanUtils.isTrue(flight.checkInInfo?.checkinNotOpened)) {
            val openTime = flight.checkInInfo?.mobileCheckinOpenTime
            if (openTime != null) {
                return SearchFlightInformationAreaUIModel(
                    message = LocalizedStrings.getString(
                        R.string.checkin_CheckinNotOpened_openTime_message,
                        DateFormatter.formatDateTime(openTime)
                    )
                )
            }
        }
        // A cancelled segment wins over the general check-in info; with neither, no information
        // area is shown.
        return if (flight.segmentStatus == "UN") {
            SearchFlightInformationAreaUIModel(
                R.drawable.ic_icons_16_cross,
                LocalizedStrings.getString(R.string.manageMyBooking_flightCard_cancelledFlight_text)
            )
        } else {
            flight.checkInInfo?.checkinInfo?.let {
                SearchFlightInformationAreaUIModel(R.drawable.ic_icon_info_16, LocalizedStrings.getMessageText(it))
            }
        }
    }

    // Information area of a flight whose check-in is open
    fun openFlightInfo(flight: PgsFlight, autoCheckin: Boolean): SearchFlightInformationAreaUIModel? {
        // The message is only used when autoCheckin is set; buildListItems passes its disabled
        // flag here, which is true when the button is off but check-in is completed.
        val autoCheckinMessage = if (autoCheckin) {
            flight.checkInInfo?.checkinInfo?.let { LocalizedStrings.getMessageText(it) }
        } else {
            null
        }
        // Cancelled status takes priority, so a cancelled flight never shows the auto check-in
        // message.
        return if (flight.segmentStatus == "UN") {
            SearchFlightInformationAreaUIModel(
                R.drawable.ic_icons_16_cross,
                LocalizedStrings.getString(R.string.manageMyBooking_flightCard_cancelledFlight_text)
            )
        } else if (autoCheckinMessage != null) {
            SearchFlightInformationAreaUIModel(R.drawable.ic_warning_success, autoCheckinMessage)
        } else {
            null
        }
    }

    /**
     * Copies the segment status of the matching reservation flight (connected flights included)
     * onto the open and closed check-in flights.
     */
    fun updateFlightStatuses(
        checkInFlightsOpen: ArrayList<PgsFlight>,
        filteredFlightList: List<PgsFlight>,
        checkInFlightsClosed: ArrayList<PgsFlight>
    ) {
        // Top-level flights come before their connected flights, so firstOrNull prefers a
        // top-level match, and a connected segment still finds its status.
        val reservationFlights = filteredFlightList + filteredFlightList
            .mapNotNull { it.connectedFlight }

        // The PgsFlight objects are changed in place, so the caller's lists carry the new statuses
        // afterwards; flights without a match keep their old status.
        for (checkInFlight in checkInFlightsOpen) {
            val matchingFlight = reservationFlights.firstOrNull { reservationFlight ->
                reservationFlight.segmentId == checkInFlight.segmentId
            }
            if (matchingFlight != null) {
                checkInFlight.segmentStatus = matchingFlight.segmentStatus
            }
        }

        for (checkInFlight in checkInFlightsClosed) {
            val matchingFlight = reservationFlights.firstOrNull { reservationFlight ->
                reservationFlight.segmentId == checkInFlight.segmentId
            }
            if (matchingFlight != null) {
                checkInFlight.segmentStatus = matchingFlight.segmentStatus
            }
        }
    }

    override fun buildListItems(
        checkInFlightsOpen: ArrayList<PgsFlight>,
        checkInFlightsClosed: ArrayList<PgsFlight>,
        filteredFlightList: List<PgsFlight>
    ): List<AbstractParcelableBase> {
        val items = ArrayList<AbstractParcelableBase>()

        // The header takes its passengers from the first open flight, or from the first closed
        // flight when no flight is open; with both lists empty it gets no passengers and an empty
        // PNR number.
        val firstFlight = if (checkInFlightsOpen.isEmpty()) checkInFlightsClosed else checkInFlightsOpen
        val passengers = firstFlight.firstOrNull()?.checkInInfo?.checkinPassengerList ?: emptyList()
        val pnrNo = passengers.firstOrNull()?.checkinData?.pnrNo.orEmpty()
        val passengerCount = PassengerCount.fromPassengers(passengers)
        items.add(ObteMexFlightsHeaderUiModel(SearchFlightHeaderModel(
            pnrNo, passengerCount
        )))

        // This must run before the card loops, since the cancelled check and both information
        // builders read segmentStatus.
        updateFlightStatuses(checkInFlightsOpen, filteredFlightList, checkInFlightsClosed)

        if (checkInFlightsOpen.isNotEmpty()) {
            items.add(ObteMexFlightsTitleUiModel(
                LocalizedStrings.getString(R.string.checkin_checkinAllowed_title)
            ))
            for (flight in checkInFlightsOpen) {
                // Example: enable=false with completed=true gives disabled, so the card hides its
                // arrow, is not clickable and shows the auto check-in message; enable=true never
                // gives disabled.
                val disabled = !BooleanUtils.isTrue(flight.checkInInfo?.checkinButtonEnable) &&
                    BooleanUtils.isTrue(flight.checkInInfo?.checkinCompletedFlight)
                val cancelled = flight.segmentStatus == "UN"

                val flightItemModel = SearchFlightItemModel(flight)
                flightItemModel.informationAreaUIModel = openFlightInfo(flight, disabled)
                flightItemModel.arrowVisible = !disabled
                // Cancellation only sets enabled to false; clickability follows the disabled flag
                // alone.
                flightItemModel.enabled = !cancelled

                val cardUIModel = FlightCardUIModel(flightItemModel)
                cardUIModel.clickable = !disabled

                items.add(ObteMexFlightItemUiModel(cardUIModel))
            }
        }

        if (checkInFlightsClosed.isNotEmpty()) {
            items.add(ObteMexFlightsTitleUiModel(
                LocalizedStrings.getString(R.string.checkin_checkinNotAllowed_title)
            ))
            for (flight in checkInFlightsClosed) {
                val flightItemModel = SearchFlightItemModel(flight)
                flightItemModel.informationAreaUIModel = closedFlightInfo(flight)
                // Closed flights are always shown disabled, with their status or opening-time note
                // as the information area.
                flightItemModel.enabled = false

                items.add(ObteMexFlightItemUiModel(FlightCardUIModel(flightItemModel)))
            }
        }

        return items
    }

    override val noFlightAvailableMessage: String
        get() = LocalizedStrings.getString(R.string.checkin_noFlightAvailable_errorMessage)

    override fun onItemSelected(selectedItem: ObteMexFlightItemUiModel) {
        // The flow is set before the clickable check, so it is set even for a tap that goes no
        // further.
        SsrFlowManager.navigationFlow = 6

        if (!selectedItem.flightCardUiModel.clickable) {
            return
        }

        // The card's first flight item gives the segment id, and only open flights are searched.
        val selectedFlight = openFlights.firstOrNull {
            it.segmentId == selectedItem.flightCardUiModel.flightItemModelList.first().segmentId
        } ?: return

        // A group PNR counts the passengers that carry the searched surname
        val intent = if (BooleanUtils.isTrue(filteredPnrResponse?.pnrInfo?.ticketNumbersNeeded)) {
            // Example: searched surname "demir" becomes "DEMIR" and two passengers named "DEMIR"
            // give a limit of 2; Locale.ROOT keeps the upper-casing independent of the device
            // language, and a null passenger list goes through orDefault with 1.
            GroupPnrFragment.createArgs(
                GroupPnrUIModel(
                    passengerLimit = filteredPnrResponse?.passengerList?.count { p ->
                        p.surname == CheckinSsrManager.checkinInfo.surname.uppercase(Locale.ROOT)
                    }.orDefault(1),
                    flight = selectedFlight
                )
            )
        } else {
            // Without a response, or when ticket numbers are not needed, the flow goes straight to
            // passenger selection for the chosen flight.
            CheckinPassengerSelectionActivity.createNavigationEvent(
                CheckinPassengerSelectionModel.fromCheckinFlight(selectedFlight),
                3
            )
        }

        view.onNavigationEvent(intent)
    }
}
