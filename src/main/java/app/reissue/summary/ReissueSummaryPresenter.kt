/*
 * Builds the UI models for a reissue summary dialog: old flights from the reservation and the
 * selected ids, new flights from the ticket store, a passenger card, and package and reissue-right
 * labels. It also decides whether to show the IFE button: an availability request is sent only
 * when some flight already has an IFE item with payment status "TK". That request is tagged, so an
 * error with that tag hides the button while a response event shows it. openAmountSummary hands
 * request data to the amount summary screen as a navigation event.
 */
package app.reissue.summary

import api.dto.SelectedFlightsIfeAvailabilityRequest
import app.base.dialog.BaseDialogPresenter
import app.flight.search.FlightCardUIModel
import app.flight.search.SearchFlightInformationAreaUIModel
import app.flight.search.SearchFlightItemModel
import app.infocard.InfoCardUIModel
import app.infocard.InfoRowUIModel
import app.localization.LocalizationHelper
import app.localization.LocalizedStrings
import app.model3.PassengerCount
import app.model3.PgsFlight
import app.model3.SsrType2
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.passenger.formatPassengerCounts
import app.reissue.ReissueUiModel
import app.reservation.SsrFlowManager
import app.ticket.TicketSession
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.ui.managebooking.reissue.amountsummary.AmountSummaryActivity
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import ir.TaggedValue
import app.util4.BooleanUtils
import ticketinfo.presenter.TicketInfoStore

class ReissueSummaryPresenter : BaseDialogPresenter<ReissueSummaryView>() {

    /**
     * Old flights read the bundle name from the reservation's departure flight and new flights
     * from the stored departure bundle; when the localized name is not valid text, null is
     * returned, so callers get no package area.
     */
    fun buildSelectedPackageItem(oldFlight: Boolean): SearchFlightInformationAreaUIModel? {
        val selectedPackageName = LocalizedStrings.getText(
            if (oldFlight) {
                SsrFlowManager.getReservationInfo().departureFlight?.bundleName
            } else {
                TicketInfoStore.instance.load().departureBundle?.bundleName
            }
        )

        return if (LocalizationHelper.instance.isValidText(selectedPackageName)) {
            SearchFlightInformationAreaUIModel(
                rightOfAreaCheck = true,
                rightOfAreaPrefix = if (oldFlight)
                    R.string.manageMyBooking_reissueSummaryScreen_oldFlights_selectedPackage_label
                else
                    R.string.manageMyBooking_reissueSummaryScreen_newFlights_selectedPackage_label,
                rightOfAreaValueText = selectedPackageName,
                concatValue = true
            )
        } else {
            null
        }
    }

    /**
     * The check flag follows whether the reissue-right label has valid text, and the value reads
     * free when the flight allows involuntary reissue, paid otherwise.
     */
    fun buildReissueRightItem(flight: PgsFlight): SearchFlightInformationAreaUIModel {
        val reissueRightText = LocalizedStrings.getString(R.string.manageMyBooking_flightCard_reissueRight_text)
        return SearchFlightInformationAreaUIModel(
            rightOfAreaCheck = LocalizationHelper.instance.isValidText(reissueRightText),
            rightOfAreaPrefix = R.string.manageMyBooking_flightCard_reissueRight_text,
            rightOfAreaValueText = LocalizedStrings.getString(
                if (flight.allowInvoluntaryReissue)
                    R.string.manageMyBooking_flightCard_reissue_free_text
                else
                    R.string.manageMyBooking_flightCard_reissue_paid_text
            )
        )
    }

    /**
     * Scans every flight without stopping early; a flight counts when one of its IFE groups holds
     * an item with payment status "TK", and ssrList!! throws if an IFE group has no list.
     */
    fun hasIfeOnFlights(): Boolean {
        var hasIfeOnFlights = false
        SsrFlowManager.getReservationInfo().flights.forEach { flight: PgsFlight ->
            val hasIfeBought = flight.ssrInfo?.ssrGroupList?.any { location ->
                location.ssrType == SsrType2.IFE && location.ssrList!!.any { it.ssrPaymentStatus == "TK" }
            }
            hasIfeOnFlights = BooleanUtils.isTrue(hasIfeBought) || hasIfeOnFlights
        }
        return hasIfeOnFlights
    }

    /**
     * The first two rows are the title and a count summary of all passengers, followed by one row
     * per passenger's full name in reservation order.
     */
    fun buildPassengerInfoSection(): InfoCardUIModel {
        val infoRowList = arrayListOf(
            InfoRowUIModel(
                keyText = LocalizedStrings.getString(R.string.passengerInformation_title),
                keyTextAppearance = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase,
                paddingBottomRes = R.dimen.space_x_small
            ),
            InfoRowUIModel(
                keyText = PassengerCount(SsrFlowManager.getReservationInfo().passengers).formatPassengerCounts(),
                keyTextAppearance = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
            )
        )
        SsrFlowManager.getReservationInfo().passengers.forEach { passenger ->
            infoRowList.add(
                InfoRowUIModel(keyText = passenger.fullName)
            )
        }
        return InfoCardUIModel(infoRowList)
    }

    /**
     * Follows the connectedFlight chain from the stored departure flight, so a departure with one
     * connection yields two cards, all with the new-flight package label; no departure gives an
     * empty list.
     */
    fun buildNewFlightsList(): FlightCardUIModel {
        val flights = mutableListOf<SearchFlightItemModel>()
        var flight = TicketInfoStore.instance.load().departureFlight
        if (flight != null) {
            do {
                flights.add(SearchFlightItemModel(flight!!).apply {
                    arrowVisible = false
                    informationAreaUIModel = buildSelectedPackageItem(false)
                })
                flight = flight?.connectedFlight
            } while (flight != null)
        }
        return FlightCardUIModel(flightItemModelList = flights, clickable = false)
    }

    /**
     * Keeps the order of the selected ids and skips ids the reservation cannot resolve; a null id
     * list gives an empty card.
     */
    fun buildOldFlightsList(): FlightCardUIModel {
        val flights = mutableListOf<SearchFlightItemModel>()
        TicketSession.getSelectedIds()?.forEach {
            val flight = SsrFlowManager.getReservationInfo().findFlight(it) ?: return@forEach
            flights.add(SearchFlightItemModel(flight).apply {
                arrowVisible = false
                informationAreaUIModel = buildSelectedPackageItem(true)
                reissueInformationAreaUIModel = buildReissueRightItem(flight)
            })
        }
        return FlightCardUIModel(flightItemModelList = flights, clickable = false)
    }

    fun openAmountSummary(uiModel: ReissueRequest) {
        view.onNavigationEvent(
            AmountSummaryActivity.newInstance(
                ReissueUiModel(
                    calculateFareResponse = uiModel.calculateFareResponse,
                    resultType = uiModel.resultType,
                    basketInformation = uiModel.basketInformation,
                    basketDetailsList = uiModel.basketDetailsList
                )
            )
        )
    }

    /**
     * An IFE availability failure dismisses the loading screen and hides the button, returning
     * true to mark the error handled; other tags go to the base presenter.
     */
    override fun onDialogErrorReceived(error: ServiceError2): Boolean {
        when (error.responseTag) {
            "TAG_IFE_AVAILABILITY" -> {
                loadingScreenDisplayer.dismiss()
                view.setIfeButtonVisibility(false)
                return true
            }
            else -> return super.onDialogErrorReceived(error)
        }
    }

    fun checkIfeAvailability() {
        val firstFlight = TicketInfoStore.instance.load().departureFlight
        // The list starts with the departure segment id, which is empty when there is no
        // departure, and adds the connected flight's segment when one exists.
        val inboundFlightSegmentId = firstFlight?.segmentId.orEmpty()
        val segmentIdList = arrayListOf(inboundFlightSegmentId)

        firstFlight?.let { inboundFlight ->
            inboundFlight.connectedFlight?.let { connectedFlight ->
                segmentIdList.add(connectedFlight.segmentId)
            }
        }

        // Without an already-bought IFE item the request is skipped and the button is hidden right
        // away.
        if (hasIfeOnFlights()) {
            val ssrApi: SSRApi = RetrofitProvider.instance.getApi(SSRApi::class)
            val requestBody = SelectedFlightsIfeAvailabilityRequest(segmentIdList)
            executeRequest(ssrApi.checkSelectedFlightsIfeAvailability(requestBody), "TAG_IFE_AVAILABILITY")
        } else {
            view.setIfeButtonVisibility(false)
        }
    }

    /**
     * Handles TaggedValue events from the bus by dismissing the loading screen and showing the
     * button; the value itself is not read.
     */
    @Subscribe
    fun onIfeAvailabilityResponse(response: TaggedValue) {
        loadingScreenDisplayer.dismiss()
        view.setIfeButtonVisibility(true)
    }
}
