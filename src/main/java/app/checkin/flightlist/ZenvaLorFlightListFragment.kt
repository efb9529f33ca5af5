/*
 * Drives the check-in flight list that leads to boarding-pass barcodes. buildListItems produces a
 * header and one card for each check-in flight. When a card is picked, onItemSelected finds its
 * PgsFlight among the view's open and closed flights by segment id. loadBarcode then sends the
 * retrieveBarcode request through executeRequest. The EventBus subscriber onBarcodeDetailsReceived
 * takes the resulting CheckinFlight and either navigates to the barcode list or shows an error
 * dialog.
 */
package app.checkin.flightlist

import api.dto.CheckinFlight
import api.dto.RetrieveBarcodeRequest
import app.flight.search.FlightCardUIModel
import app.flight.search.SearchFlightHeaderModel
import app.flight.search.SearchFlightInformationAreaUIModel
import app.flight.search.SearchFlightItemModel
import app.localization.LocalizedStrings
import app.model3.PassengerCount
import app.model3.PgsFlight
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import app.obtemex.AbstractParcelableBase
import app.obtemex.ObteMexFlightItemUiModel
import app.obtemex.ObteMexFlightsHeaderUiModel
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.api.BarcodeApi
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListFragment
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import zenvalor.BarcodeDetails
import zenvalor.ZenvaLorListUiModel

class ZenvaLorFlightListFragment : CheckinFlightListPresenter() {

    /**
     * Open flights come first, then closed ones.
     */
    fun getAllFlights(): List<PgsFlight> = getView().openFlights + getView().closedFlights

    // region Transport Calls - loadBarcode
    private fun showGeneralError() {
        getView().generalDialogBuilder.showErrorDialog { buildErrorDialog(this) }
    }

    private fun buildErrorDialog(generalDialogBuilder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        generalDialogBuilder.setTitle(LocalizedStrings.getString(R.string.general_error_title))
        // The message is two localized strings on separate lines. trimMargin removes the
        // indentation up to "|" and drops the blank last line.
        return generalDialogBuilder.setMessage("""${LocalizedStrings.getString(R.string.checkin_boardingPass_zenvaLor_notAvailableMessage)}
                            |${LocalizedStrings.getString(R.string.checkin_boardingPass_zenvaLor_notAvailable_label)}
                """.trimMargin())
    }

    fun loadBarcode(flight: PgsFlight) {
        // A flight without check-in info sends an empty passenger id list.
        val barcodePassengerList = flight.checkInInfo?.barcodePassengerList ?: emptyList()
        val passengerIds = mutableListOf<String?>()
        for (checkInPassenger in barcodePassengerList) {
            // Each passenger adds its own id and its infant's; an absent infant is null and is
            // dropped by filterNotNull before the request.
            passengerIds.addAll(listOf(checkInPassenger.passengerId, checkInPassenger.infantPassenger?.passengerId))
        }
        // Example: passenger A with infant X and passenger B without an infant give [A, X, B,
        // null]. After filterNotNull the request carries [A, X, B] with the flight's segment id.
        executeRequest(RetrofitProvider.instance.getApi(BarcodeApi::class).retrieveBarcode(RetrieveBarcodeRequest(flight.segmentId, passengerIds.filterNotNull())))
    }

    @Subscribe
    fun onBarcodeDetailsReceived(flight: CheckinFlight) {
        // The loading screen is closed before any branch runs, so it goes away on both success and
        // error.
        loadingScreenDisplayer.dismiss()

        val pgsFlight = PgsFlight(flight)
        // Navigation happens only when at least one delivery channel, SMS or email, is allowed.
        // Otherwise the user sees the error dialog.
        if (BooleanUtils.isTrue(flight.barcodeSmsAllowed) || BooleanUtils.isTrue(flight.barcodeEmailAllowed)) {
            val barcodeDetailsList = mutableListOf<BarcodeDetails>()
            val checkInPassengers = pgsFlight.checkInInfo?.checkinPassengerList ?: emptyList()

            for (checkInPassenger in checkInPassengers) {
                // One BarcodeDetails is added for each check-in passenger in the response. No
                // passengers leaves the list empty, which leads to the error dialog below.
                barcodeDetailsList.add(BarcodeDetails(pgsFlight, checkInPassenger))
            }
            if (barcodeDetailsList.isNotEmpty()) {
                getView().onNavigationEvent(ZenvaLorListFragment.createNavigationEvent(
                        ZenvaLorListUiModel(
                                barcodeDetailsList,
                                flight.segmentId,
                                barcodeSmsAllowed = BooleanUtils.isTrue(flight.barcodeSmsAllowed),
                                barcodeEmailAllowed = BooleanUtils.isTrue(flight.barcodeEmailAllowed))))
            } else {
                showGeneralError()
            }
        } else {
            showGeneralError()
        }
    }
    // endregion

    // region Other - onItemSelected
    override fun buildListItems(checkInFlightsOpen: ArrayList<PgsFlight>, checkInFlightsClosed: ArrayList<PgsFlight>, filteredFlightList: List<PgsFlight>): List<AbstractParcelableBase> {
        val listItems = ArrayList<AbstractParcelableBase>()
        // The ArrayList copy holds the same PgsFlight objects, so the status updates below change
        // the caller's flights too.
        val checkInFlights = ArrayList<PgsFlight>(checkInFlightsOpen + checkInFlightsClosed)
        val flights = filteredFlightList.toMutableList()
        val connectedFlights = flights.mapNotNull { it.connectedFlight }

        // Connected flights are added so that a connecting leg's segment can also supply a status.
        val flightLegs = ArrayList<PgsFlight>(flights + connectedFlights)

        // The header data comes from the first check-in flight's passengers. With no flights, the
        // record locator is "" and the count comes from an empty list.
        val pnrNo = checkInFlights.firstOrNull()?.checkInInfo?.barcodePassengerList ?: emptyList()
        val recordLocator = pnrNo.firstOrNull()?.checkinData?.pnrNo ?: ""
        val paxCount = PassengerCount.fromPassengers(pnrNo)
        listItems.add(ObteMexFlightsHeaderUiModel(SearchFlightHeaderModel(recordLocator, paxCount)))

        // Copies segmentStatus from the first leg with the same segment id. A flight with no
        // matching leg keeps its own status.
        checkInFlights.forEach { flight ->
            flightLegs.firstOrNull { it.segmentId == flight.segmentId }?.let { leg -> flight.segmentStatus = leg.segmentStatus }
        }

        // Cards are built from every check-in flight, not from the filtered list. The filtered
        // list only supplies statuses.
        checkInFlights.forEach { leg ->
            val flightItemModel = SearchFlightItemModel(leg).apply {
                // A segment with status "UN" shows as a disabled card with the cancelled-flight
                // notice.
                if (leg.segmentStatus == "UN") {
                    enabled = false
                    informationAreaUIModel = SearchFlightInformationAreaUIModel(R.drawable.ic_icons_16_cross,
                            LocalizedStrings.getString(R.string.manageMyBooking_flightCard_cancelledFlight_text))
                }
            }
            val openFlightCardUIModel = FlightCardUIModel(flightItemModel)
            listItems.add(ObteMexFlightItemUiModel(openFlightCardUIModel))
        }

        return listItems
    }

    override fun onItemSelected(selectedItem: ObteMexFlightItemUiModel) {
        SsrFlowManager.getReservationInfo().flowType = 7

        val flights = getAllFlights()
        // Matches on the segment id of the card's first item model. first() throws if the card has
        // no item or no flight has that segment id.
        val flight = flights.first { it.segmentId == selectedItem.flightCardUiModel.flightItemModelList.first().segmentId }

        loadBarcode(flight)
    }

    override val noFlightAvailableMessage: String
        get() = LocalizedStrings.getString(R.string.checkin_zenvaLor_noFlightAvailable_errorMessage)

    override val screenTitle: String
        get() = LocalizedStrings.getString(R.string.checkin_zenvaLor_title)
    // endregion
}
