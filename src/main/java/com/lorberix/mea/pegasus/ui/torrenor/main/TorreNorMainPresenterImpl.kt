/*
 * Runs a per-flight reservation screen. It loads a reservation's flights, asks for travel details
 * of the selected flight, and turns the answer into visibility flags, a primary action button, SSR
 * rows, announcements and navigation events on the view. Requests go out through enqueueCall with
 * string tags, and the @Subscribe handlers take the matching response types. lastRequestTag routes
 * reservation responses, and onDialogError and onDialogErrorReceived route failures by the error's
 * responseTag. The state that ties these steps together is pnrFlightList with selectedFlightIndex,
 * torreNorResponse, restrictionType and flightActionType, so most render methods assume an earlier
 * step has already filled these.
 */
package com.lorberix.mea.pegasus.ui.torrenor.main

import app.addpoint.result.AddPointResultModel
import analytics2.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Handler
import announcement.FlightStatusAnnouncement
import announcement.TravelAnnouncement
import api.dto.AddMemberFlightRequest
import api.dto.AddMemberFlightResponse
import api.dto.CheckinFlight
import api.dto.CheckinSearchResponse
import api.dto.FilteredPnrByIdRequest
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import api.dto.GetMemberReservationResponse
import api.dto.RetrieveBarcodeRequest
import api.dto.ObteMexRequest
import api.dto.SsrGroup
import api.dto.TravelDetailsResponse as TravelAssistantResponse
import api.dto.TravelDetailsRequest
import app.bundle.model.PrivoNexAvailabilityNavigationParams as UpgradeAvailabilityParams
import checkin.CheckinPassengerSelectionModel
import app.checkin.CheckinSsrManager as CheckinManager
import torrenor.checklist.FlightChecklistUiModel
import com.lorberix.mea.pegasus.api.BarcodeApi
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.TorreNorApi
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.api.model.LegStatus
import com.lorberix.mea.pegasus.api.model.SsrType
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.update.UpdateContactInfoActivity
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundActivity
import com.lorberix.mea.pegasus.ui.home.more.luggagemeasurement.LuggageMeasurementOnboardingFragment
import com.lorberix.mea.pegasus.ui.home.services.AdditionalServicesActivity
import com.lorberix.mea.pegasus.ui.luggagemeasurement.LuggageMeasurementActivity
import com.lorberix.mea.pegasus.ui.managebooking.bundleselection.availability.presentation.ManageBookingPrivoNexAvailabilityFragment
import com.lorberix.mea.pegasus.ui.managebooking.flightlist.FlightListActivity
import com.lorberix.mea.pegasus.ui.mandatoryssr.MandatorySsrSelectionActivity
import com.lorberix.mea.pegasus.ui.membership.pointadd.result.AddPointResultFragment
import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListFragment
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity
import com.lorberix.mea.pegasus.ui.ssr.ife.IFEActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.lorberix.mea.pegasus.ui.torrenor.announcement.TorreNorFlightDetailAnnouncementActivity
import com.lorberix.mea.pegasus.ui.torrenor.flightchecklist.TorreNorFlightChecklistFragment
import com.lorberix.mea.pegasus.ui.torrenor.mytrips.MyTripsActivity
import com.lorberix.mea.pegasus.ui.torrenor.passenger.TorreNorPassengerInfoActivity
import com.renbefen.pegasus.R
import app.flow2.ConfigPreferences
import app.flow2.OnboardingManager
import app.flow2.ResourceUtils as ResourceProvider
import app.flow2.TutorialOverlay
import contactinfo.UpdateContactInfoUIModel
import app.date.DateFormatType as DatePattern
import app.meltedex.MelteDexRefundModalType
import app.meltedex.MelteDexRefundUiModel
import org.greenrobot.eventbus.Subscribe
import extensions.formatClock
import app.util4.formatDate
import app.util4.formatDateTime
import extensions.formatDateWithPattern
import extensions.formatDay
import extensions.formatMonth
import app.util4.formatTime
import app.util4.isTrue
import extensions.toLocal
import torrenor.FlightUIModel
import java.time.LocalDateTime
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.localization.LocalizedStrings
import pnr.mandatory.ssr.MandatorySsrSelectionUIModel as MandatorySsrSelectionUiModel
import app.pnr.MemberReservation
import zenvalor.BarcodeDetails
import zenvalor.ZenvaLorListUiModel
import app.model3.PrivoNexFlight
import app.model3.ContactInfo
import app.model3.PgsFlight as Flight
import app.model3.Passenger
import app.model3.PgsPnrInfo as PnrInfo
import app.model3.PgsReservationDetails as ReservationDetails
import app.model3.RetroFlight
import app.model3.SelectedSsr
import app.model3.SsrType2 as SsrItemType
import api.dto.TravelAction
import app.model3.PgsTravelAction
import app.model3.TranslatableString
import app.obtemex.FlightsRefreshPreferences as MyFlightsHelper
import app.obtemex.ObteMexFlightItemUiModel
import app.obtemex.PnrInfo as TripPnrInfo
import app.network3.RetrofitProvider as ApiProvider
import app.network3.NetworkSettings
import app.network3.ServiceError
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import app.base.dialog.BaseDialogPresenter
import redirection.RedirectionViewUIModel
import com.lorberix.mea.pegasus.ui.torrenor.main.relatedpnr.RelatedPnrItem
import app.reservation.SsrFlowManager
import app.reservation.flattenConnections
import app.ssr.torrenor.TorreNorSsrItemModel
import app.ssr.torrenor.TorreNorSsrModel
import extensions.hasText
import app.flight.managebooking.ManageBookingFlow
import torrenor.PnrRestrictedState
import torrenor.TorreNorActivityResultHandler as TorreNorMainPresenter
import torrenor.TorreNorMainUIModel as TorreNorMainUiModel
import app.torrenor.AnnouncementSpannableBuilder
import app.torrenor.TorreNorAnnouncementHelperModel
import app.torrenor.allPassengersMatchGender
import app.torrenor.buildAnnouncementItems
import app.torrenor.buildNoSsrMessage
import app.torrenor.buildPassengerItems as buildSsrModels
import app.torrenor.emptyPassengerItems
import app.torrenor.hasXbagSsr
import app.flight.search.FlightCardMapper as TripFlightMapper
import ui.mytrips.TripsUiModel
import app.melratia.TorreNorViewType

/**
 * Needs a parent presenter of type TorreNorMainPresenter, because mainPresenter casts parent to
 * it. networkConfig supplies only the manage-booking endpoint, and onboardingManager only chooses
 * between the two luggage-measurement destinations.
 */
class TorreNorMainPresenterImpl(
    private val networkConfig: NetworkSettings,
    private val onboardingManager: OnboardingManager
) : BaseDialogPresenter<TorreNorView>() {

    /**
     * Index into pnrFlightList. refreshSelectedFlight can set it to -1 when no flight matches
     * selectedPnr; selectedFlight is then null and requestTravelDetails sends nothing.
     */
    var selectedFlightIndex = 0
    /**
     * Set to true only by enableRelatedPnrFlow, which also marks the parent presenter as handled.
     */
    var relatedPnrEnabled = false
    /**
     * Compared with each flight's segmentId by refreshSelectedFlight to choose the starting index.
     */
    var selectedPnr: String? = null
    /**
     * Set when openManageBookingWeb takes over a manage-booking flow, so the native reservation
     * request is skipped.
     */
    var manageBookingOpened = false
    /**
     * Holds the branch updatePrimaryAction chose: -1 none, 0 barcode enabled, 1 flight passed, 2
     * check-in enabled, 3 check-in not opened, 4 check-in closed, 5 open flight with reissue
     * allowed. trackMobileBoardingPass, onCheckinClicked and onResponseRetrieveCheckinFlights act
     * on it.
     */
    var flightActionType = -1
    /**
     * Latest travel-details response, stored by onTorreNorResponse. Most builders below fall back
     * to empty lists, null or false while it is null.
     */
    var torreNorResponse: TravelAssistantResponse? = null
    /**
     * Controls the add-flight entry whenever the flight view is refreshed or rendered;
     * onResponseAddMemberFlight clears it.
     */
    var refreshNeeded = false
    /**
     * Must be assigned before any method reads selectedFlight, or Kotlin throws
     * UninitializedPropertyAccessException. In this class only onPnrDetailsRetrieved assigns it.
     */
    lateinit var pnrFlightList: ArrayList<Flight>
    /**
     * Must be set before onActivityResultReceived reaches its refresh branch, because that branch
     * writes to it.
     */
    lateinit var myFlightsHelper: MyFlightsHelper
    /**
     * Reservation identity used for requests and navigation. onPnrDetailsRetrieved fills its
     * surname from the first passenger, because the response's pnrInfo is copied without one.
     */
    var pnrInfo: PnrInfo? = null
    /**
     * Set to false whenever a travel-details request starts, then to the response's
     * displayPrivoNexButton flag once updateTravelDetails has rendered. Observers only get the
     * read-only loadingFlow.
     */
    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()
    /**
     * Read only by handlePendingAction, which maps values 0 to 9 to a start-up path.
     */
    var pendingAction = -1
    /**
     * onPnrDetailsRetrieved uses this to decide what to do with a reservation response. Only the
     * most recent tag is kept, so when two reservation requests overlap, both responses are routed
     * by the later tag.
     */
    var lastRequestTag = ""
    /**
     * updateTravelDetails replaces this with RESTRICTED_FROM_TRAVEL_SERVICE or NOT_RESTRICTED on
     * every response, and only showRestrictedFlight sets RESTRICTED_FROM_SECURED_SERVICE.
     * isRestricted is true for either restricted value.
     */
    var restrictionType = PnrRestrictedState.NOT_RESTRICTED
    /**
     * getOrNull gives null instead of throwing when the index is -1 or past the end of the list.
     */
    private val selectedFlight: Flight?
        get() = pnrFlightList.getOrNull(selectedFlightIndex)
    /**
     * A cast, not a lookup: a parent of any other type throws ClassCastException here.
     */
    val mainPresenter: TorreNorMainPresenter
        get() = parent as TorreNorMainPresenter

    /**
     * trimMargin drops the blank last line and the indentation up to the margin bar, so the dialog
     * shows the two localized strings on two lines.
     */
    private fun showErrorDialog() {
        view.generalDialogBuilder.showErrorDialog {
            setTitle(LocalizedStrings.getString(R.string.general_error_title))
            setMessage(
                """${LocalizedStrings.getString(R.string.checkin_boardingPass_zenvaLor_notAvailableMessage)}
                |${LocalizedStrings.getString(R.string.checkin_boardingPass_zenvaLor_notAvailable_label)}
                """.trimMargin()
            )
        }
    }

    /**
     * Returns without doing anything when the view's own selectedFlightIndex is 0, which is
     * separate from this presenter's field. Otherwise it puts the screen back into its pre-load
     * state before a new travel-details request. selectFlight, refreshAll, handlePendingAction and
     * the activity-result refresh all call it before requesting.
     */
    private fun resetFlightState() {
        if (view.selectedFlightIndex == 0) return
        view.setProgressStep(0)
        updateOpenFlightAction()
        view.setBannerVisible(false)
        view.refreshScreen()
        view.setRelatedPnrVisible(false)
        view.setDividerVisible(false)
        view.setContinueEnabled(false)
        view.setActive(false)
        view.setRetryVisible(false)
        view.setSeatVisible(false)
        view.setAnnouncementsVisible(false)
        view.setFooterVisible(true)
    }

    /**
     * Only "SSR_ADD" reads the shared flowType: 3 gives SEAT_SSR, 4, 5 and 18 give SSR, and any
     * other value gives MMB. Every other button type, null included, gives SEAT_REFUND.
     * requestSsrAction writes flowType first, so a MEAL add sets 4 and resolves to SSR.
     */
    fun getFlowType(buttonActionType: String?) =
        if (buttonActionType == "SSR_ADD") {
            when (SsrFlowManager.reservationInfo.flowType) {
                3 -> FlowTypeEnum.SEAT_SSR
                4, 5, 18 -> FlowTypeEnum.SSR
                else -> FlowTypeEnum.MMB
            }
        } else {
            FlowTypeEnum.SEAT_REFUND
        }

    fun openManageBookingWeb(flow: ManageBookingFlow, pnrNo: String, surname: String): Boolean {
        val titleId = when {
            flow == ManageBookingFlow.REFUND && ConfigPreferences.isRreEnabled ->
                R.string.general_refund_loading_message

            flow == ManageBookingFlow.REISSUE && ConfigPreferences.isCreEnabled ->
                R.string.general_reissue_loading_message

            flow == ManageBookingFlow.OPEN_TICKET && ConfigPreferences.isOreEnabled ->
                R.string.general_openFlight_loading_message

            else -> return false
        }
        val url = Uri.Builder().scheme("https")
            .encodedAuthority(networkConfig.getManageBookingEndpoint().replace("https://", ""))
            .appendPath("manage-booking")
            .appendQueryParameter("pnrNo", pnrNo).appendQueryParameter("surname", surname)
            .build().toString()
        view.openUrlWithDialog(url, LocalizedStrings.getString(titleId))
        return true
    }

    /**
     * The tag is stored before enqueueing so that the reservation response rebuilds the flight
     * list, and a failure under this tag clears the SSR models in onDialogError. A null id is sent
     * as an empty string.
     */
    fun searchRelatedPnr(id: String?) {
        lastRequestTag = "relatedPnr"
        val api = ApiProvider.getService(PnrSearchApi::class)
        enqueueCall(
            api.getFilteredPnrById(
                FilteredPnrByIdRequest(
                    id ?: "",
                    null,
                    false,
                    false,
                    FlowTypeEnum.MMB
                )
            ),
            "relatedPnr",
            false,
            false
        )
    }

    fun enableRelatedPnrFlow() {
        relatedPnrEnabled = true
        mainPresenter.handled = true
    }

    /**
     * Keeps only SEAT and CATERING groups, then only their items whose payment status is "FR", and
     * stamps each with the given segmentId. For example, a seat group with two items of which one
     * is "FR" yields one SelectedSsr.
     */
    fun buildFrSsrItems(ssrGroups: List<SsrGroup>, segmentId: String?): List<SelectedSsr> {
        val ssrList = ssrGroups.filter { it.ssrType == SsrType.SEAT || it.ssrType == SsrType.CATERING }
        return ssrList.flatMap { ssrGroup ->
            ssrGroup.ssrList.filter { it.ssrPaymentStatus == "FR" }.map {
                SelectedSsr(segmentId, it.passengerId, it.ssrCode, it.selectedSsrCode, null)
            }
        }
    }

    /**
     * Always false while restricted. Otherwise it is the response's displayMandatorySsrSelection
     * flag, and false when the response or field is missing.
     */
    fun isCheckinAvailable() =
        if (isRestricted()) {
            false
        } else {
            torreNorResponse?.flightDetails?.displayMandatorySsrSelection.isTrue()
        }

    /**
     * The when covers each ManageBookingFlow value and has no else, so adding a value to the enum
     * fails compilation here and in startManageBooking until a label and flow type are given.
     */
    fun trackFlowClick(flow: ManageBookingFlow) {
        val eventLabel = when (flow) {
            ManageBookingFlow.REISSUE -> "Change Flight"
            ManageBookingFlow.REFUND -> "Cancel Flight"
            ManageBookingFlow.OPEN_TICKET -> "Convert to Open Ticket"
        }
        AnalyticsTracker.trackClickSource(
            "Flight Assistant",
            "Click",
            eventLabel,
            "Travel Details"
        )
    }

    /**
     * Returns three items in the order reissue, open ticket, refund. For an open flight the
     * reissue item takes the use-the-ticket title and the open-ticket item is hidden; the refund
     * item never changes.
     */
    fun buildShortcutItems(response: TravelAssistantResponse): List<RedirectionViewUIModel> {
        val isOpenFlight = response.flightDetails.openFlight.isTrue()
        val reissueItem = RedirectionViewUIModel(
            icon = R.drawable.ic_ta_shortcuts_flight_reissue,
            title = LocalizedStrings.getString(
                if (isOpenFlight) {
                    R.string.torreNor_torreNor_useTheTicket_button
                } else {
                    R.string.torreNor_torreNor_reissue_button
                }
            )
        )
        val openTicketItem = RedirectionViewUIModel(
            icon = R.drawable.ic_ta_shortcuts_flight_open_ticket,
            title = LocalizedStrings.getString(R.string.torreNor_torreNor_openFlight_button),
            isVisible = !isOpenFlight
        )
        val refundItem = RedirectionViewUIModel(
            icon = R.drawable.ic_ta_shortcuts_flight_cancel,
            title = LocalizedStrings.getString(R.string.torreNor_torreNor_refund_button)
        )
        return listOf(reissueItem, openTicketItem, refundItem)
    }

    /**
     * Types other than the four listed are tracked with an empty label.
     */
    fun trackSsrClick(ssrType: SsrItemType) {
        val eventLabel = when (ssrType) {
            SsrItemType.SEAT -> "Seat"
            SsrItemType.MEAL -> "Meal"
            SsrItemType.BAGGAGE -> "Baggage"
            SsrItemType.IFE -> "IFE"
            else -> ""
        }
        AnalyticsTracker.trackClickSource(
            "Flight Assistant",
            "Click",
            eventLabel,
            "Travel Details"
        )
    }

    /**
     * Only sends the event when updatePrimaryAction has chosen the barcode branch (type 0), so it
     * must run after that method. updateTravelDetails and showRestrictedFlight both keep this
     * order.
     */
    fun trackMobileBoardingPass() {
        if (flightActionType == 0) {
            AnalyticsTracker.sendGaEvent(
                "Flight Assistant",
                "Travel Details Display Action",
                "Mobile Boarding Passes"
            )
        }
    }

    /**
     * defaultValue false always wins. Under RESTRICTED_FROM_SECURED_SERVICE the action is blocked
     * only for segment status "UN"; in any other state it is blocked for leg status DL or CX.
     * Example: NOT_RESTRICTED, leg CX, default true gives false. A null flight passes both tests
     * and keeps defaultValue.
     */
    fun isActionEnabled(currentFlight: Flight?, defaultValue: Boolean) =
        defaultValue && !((restrictionType == PnrRestrictedState.RESTRICTED_FROM_SECURED_SERVICE &&
                           currentFlight?.segmentStatus == "UN") ||
                          (restrictionType != PnrRestrictedState.RESTRICTED_FROM_SECURED_SERVICE &&
                           currentFlight?.legStatus in listOf(LegStatus.DL, LegStatus.CX)))

    /**
     * Picks the primary button text and enabled state from the first case that matches: "UN"
     * segment, open flight, then the action flags. It records the chosen case in flightActionType.
     * When action is null and the flight is neither cancelled nor open, the button is left as it
     * was.
     */
    fun updatePrimaryAction(
        segmentStatus: String?,
        action: PgsTravelAction?,
        allowReissue: Boolean?,
        flightPassed: Boolean?,
        departureTime: LocalDateTime?
    ) {
        // Cleared first so that a value left over from an earlier flight cannot drive
        // onCheckinClicked when no branch sets a new one, for example for an "UN" segment.
        flightActionType = -1
        if (handleCancelledFlight(segmentStatus)) return
        if (selectedFlight?.openFlight.isTrue()) {
            // Type 5 is set only when reissue is allowed. The button is enabled only when reissue
            // is allowed and the PNR is not restricted.
            val openFlightAction = if (allowReissue.isTrue()) {
                flightActionType = 5
                LocalizedStrings.getString(R.string.torreNor_torreNor_action_openFlightEnabled_button)
            } else {
                LocalizedStrings.getString(R.string.torreNor_torreNor_action_openFlight_button)
            }
            view.setButtonText(openFlightAction, !isRestricted() && allowReissue.isTrue())
        } else if (action != null) {
            // Branch order is the precedence. When both barcode and check-in are enabled the
            // barcode wins with type 0, and a passed flight is only considered when neither is
            // enabled. The else branch shows the check-in label disabled and keeps type -1.
            val (buttonText, isActionEnabledValue) = when {
                action.barcodeButtonEnable -> {
                    flightActionType = 0
                    LocalizedStrings.getString(R.string.torreNor_torreNor_zenvaLor_button) to !isRestricted()
                }

                action.checkinButtonEnable -> {
                    flightActionType = 2
                    LocalizedStrings.getString(R.string.torreNor_torreNor_checkin_button) to !isRestricted()
                }

                flightPassed.isTrue() -> {
                    flightActionType = 1
                    LocalizedStrings.getString(R.string.torreNor_torreNor_zenvaLor_button) to false
                }

                action.checkinNotOpenedButton -> {
                    flightActionType = 3
                    // The label comes from getOnlineCheckinMessage, which may return an empty
                    // string when neither time is known.
                    getOnlineCheckinMessage(action.mobileCheckinOpenTime, departureTime) to false
                }

                action.checkinNotAvailableButton -> {
                    flightActionType = 4
                    LocalizedStrings.getString(R.string.torreNor_action_onlineCheckinClosed_button) to false
                }

                else ->
                    LocalizedStrings.getString(R.string.torreNor_torreNor_checkin_button) to false
            }
            view.setButtonText(buttonText, isActionEnabledValue)
        }
    }

    /**
     * For each bundle, this collects its pnrLegId, plus the connected flight's when
     * hasConnectedFlight is true. Null values are dropped.
     */
    fun getPnrLegIds(): List<String> =
        torreNorResponse?.pnrBundleInfoList?.flatMap { pnrBundleInfo ->
            buildList {
                // A missing response or bundle list gives an empty list through orEmpty rather
                // than null.
                add(
                    pnrBundleInfo.pnrLegId
                )
                if (pnrBundleInfo.hasConnectedFlight.isTrue()) {
                    add(
                        pnrBundleInfo.connectedFlight?.pnrLegId
                    )
                }
            }.filterNotNull()
        }.orEmpty()

    /**
     * An open flight gets the open-flight label with the button disabled. Any other flight, a null
     * selection included, calls navigateToHome on the view. resetFlightState calls this on every
     * reset that it does not skip.
     */
    fun updateOpenFlightAction() {
        if (selectedFlight?.openFlight.isTrue()) {
            view.setButtonText(
                LocalizedStrings.getString(R.string.torreNor_torreNor_action_openFlight_button),
                false
            )
        } else {
            view.navigateToHome()
        }
    }

    /**
     * Check-in is hidden first in every case. A passed flight takes precedence over closed
     * check-in, and the null message in the else branch clears any earlier text.
     */
    fun updatePastFlightMessage(flightPassed: Boolean?, checkinNotAvailableButton: Boolean?) {
        view.setCheckInVisible(false)
        when {
            flightPassed.isTrue() ->
                view.showInfoMessage(
                    LocalizedStrings.getString(R.string.torreNor_torreNor_pastFlight_message)
                )

            checkinNotAvailableButton.isTrue() ->
                view.showInfoMessage(
                    LocalizedStrings.getString(R.string.torreNor_onlineCheckinClosed_message)
                )

            else -> view.showInfoMessage(null)
        }
    }

    /**
     * For each bundle it builds the free items of its own SSR groups under the bundle's segmentId,
     * and those of its connected flight under the connected flight's segmentId. Unlike
     * getPnrLegIds, this does not check hasConnectedFlight: a connectedFlight that has SSR info
     * always counts.
     */
    fun getSsrItems(): List<SelectedSsr> =
        torreNorResponse?.pnrBundleInfoList?.flatMap { pnrBundleInfo ->
            val outbound = pnrBundleInfo.ssrInfo?.ssrGroupList?.let { ssrGroupList ->
                buildFrSsrItems(ssrGroupList, pnrBundleInfo.segmentId)
            }
            val connectedFlight = pnrBundleInfo.connectedFlight
            val inbound = connectedFlight?.ssrInfo?.ssrGroupList?.let { ssrGroupList ->
                buildFrSsrItems(ssrGroupList, connectedFlight.segmentId)
            }
            // listOfNotNull drops a side that has no SSR groups, so a bundle without a connected
            // flight gives only its outbound items.
            listOfNotNull(outbound, inbound).flatten()
        }.orEmpty()

    /**
     * In the secured-restricted state the open-flight flag comes from the selected flight.
     * showRestrictedFlight renders from pnrFlightList without requesting travel details, so
     * torreNorResponse may belong to another flight. Open flights can never check in.
     */
    fun canCheckin(defaultValue: Boolean): Boolean {
        val currentFlight = selectedFlight
        val isOpenFlight = if (restrictionType == PnrRestrictedState.RESTRICTED_FROM_SECURED_SERVICE) {
            currentFlight?.openFlight
        } else {
            torreNorResponse?.flightDetails?.openFlight
        }.isTrue()
        return if (isOpenFlight) false else isActionEnabled(currentFlight, defaultValue)
    }

    /**
     * Returns true for the tags handled here and false for all others. A failed member-reservation
     * lookup still opens My Trips with the locally held flights, which needs pnrFlightList to be
     * set.
     */
    override fun onDialogError(error: ServiceError) =
        when (error.responseTag) {
            "tagMemberReservation" -> {
                loadingScreenDisplayer.dismiss()
                openMyTrips()
                true
            }

            "velriRo", "relatedPnr" -> {
                view.clearSsrModels()
                true
            }

            else -> false
        }

    /**
     * Mixes sources: PNR number, id and currency come from the response, the surname from pnrInfo.
     * Missing values become empty strings or empty lists, so the destination screen always
     * receives non-null arguments.
     */
    fun openTravelDetails() {
        view?.onNavigationEvent(
            ManageBookingPrivoNexAvailabilityFragment.newScreen(
                UpgradeAvailabilityParams(
                    torreNorResponse?.pnrInfo?.pnrNo.orEmpty(),
                    pnrInfo?.surname.orEmpty(),
                    torreNorResponse?.pnrInfo?.pnrId.orEmpty(),
                    torreNorResponse?.pnrInfo?.currency.orEmpty(),
                    getPnrLegIds(),
                    buildOpenFlightItems(),
                    getSsrItems()
                )
            )
        )
    }

    fun updateCancelledState(flightCancelled: Boolean) {
        if (flightCancelled) {
            view.setCancelledFlightAnnouncementVisible(true)
            view.showCancelledFlightInfo()
        } else {
            view.setCancelledFlightAnnouncementVisible(false)
        }
    }

    /**
     * Renders the failure state after a travel-details error. With no response passed,
     * showTopActions builds announcements whose helper flags are all false except openFlight.
     */
    fun showActionNotLoaded() {
        view.setCheckInVisible(false)
        view.showInfoMessage(LocalizedStrings.getString(R.string.torreNor_actionNotLoaded_message))
        view.showSsrView(1)
        view.showSsrFailText(buildNoSsrMessage())
        view.setBannerVisible(false)
        view.setActive(false)
        view.setErrorState(true)
        showTopActions(openFlight = selectedFlight?.openFlight.isTrue())
    }

    /**
     * Main render of a travel-details response; it does nothing when none is stored. Restriction
     * is worked out first because almost every later step checks isRestricted().
     */
    fun updateTravelDetails() {
        val response = torreNorResponse ?: return
        restrictionType = if (response.verificationRequired.isTrue()) {
            PnrRestrictedState.RESTRICTED_FROM_TRAVEL_SERVICE
        } else {
            PnrRestrictedState.NOT_RESTRICTED
        }
        // Example: segment "UN" with allowInvoluntaryRefund true gives true; "UN" with that flag
        // false or null gives false.
        val flightCancelled = response.flightDetails.segmentStatus == "UN" &&
                              response.flightDetails.allowInvoluntaryRefund.isTrue()
        view.setWarningVisible(!isRestricted())
        view.setMessageVisible(!isRestricted())
        view.setFooterVisible(!isRestricted())
        view.setSsrSectionVisible(!isRestricted())
        // A restricted PNR (verification required) gets only the check-in actions and view 1;
        // reissue and add-flight are hidden and no SSR rows or banner are built.
        if (isRestricted()) {
            updateCheckinActions()
            view.setAddFlightVisible(false)
            view.setActiveView(1)
            view.setReissueVisible(false)
        } else {
            updateActions(response)
            updateFlightBanner(response, flightCancelled)
            // When the tutorial is scheduled, the baggage view type is not set here.
            // resumeAfterCoachmark sets it later.
            if (!showTutorialIfNeeded()) {
                updateBaggageInfo(response)
            }
            view.setOpenTicketVisible(true)
            updateSsrItems()
            view.setAddFlightVisible(refreshNeeded)
            view.setActiveView(0)
            view.setErrorState(false)
            showOpenFlightValidity(response.flightDetails.notValidAfter)
        }
        // Announcements stay visible only in the restricted state; the unrestricted branch above
        // has already filled them through updateFlightBanner.
        view.setAnnouncementsVisible(isRestricted())
        // Must run before trackMobileBoardingPass, which reads the flightActionType that
        // updatePrimaryAction sets.
        updatePrimaryAction(
            response.flightDetails.segmentStatus,
            response.action?.let { PgsTravelAction(it) },
            response.pnrInfo.allowReissue,
            response.flightDetails.flightPassed,
            response.flightDetails.departureDateTime
        )
        trackMobileBoardingPass()
        updateCancelledState(flightCancelled)
        view.clearSelection()
        updatePastFlightMessage(
            torreNorResponse?.flightDetails?.flightPassed,
            torreNorResponse?.action?.checkinNotAvailableButton
        )
        view.setActive(hasRelatedPnrItems())
        view.showRetryButton()
        // Set last, so collectors see true only after the screen has been rendered for this
        // response.
        loadingState.update {
            response.displayPrivoNexButton.isTrue()
        }
    }

    /**
     * The progress step is 1 on success and 2 on failure. Retry and seat views follow success,
     * while the related-PNR, divider and continue views are shown in both cases.
     */
    fun showLoadingResult(success: Boolean) {
        view.setProgressStep(if (success) 1 else 2)
        view.hideContent()
        view.setRelatedPnrVisible(true)
        view.setDividerVisible(true)
        view.setContinueEnabled(true)
        view.showContent()
        view.setRetryVisible(success)
        view.setSeatVisible(success)
    }

    /**
     * Re-selects by matching selectedPnr with each flight's segmentId. With no match the index
     * becomes -1, the flight list is shown with that index, and the travel-details request is
     * skipped.
     */
    fun refreshSelectedFlight() {
        view.setAddFlightVisible(refreshNeeded)
        view.showPnr(pnrInfo?.pnrNo.orEmpty())
        selectedFlightIndex = pnrFlightList.indexOfFirst { it.segmentId == selectedPnr }
        view.setFlightListWithIndex(pnrFlightList, selectedFlightIndex)
        requestTravelDetails()
    }

    /**
     * Builds a single trip item from the current flight list and pnrInfo, and does not call the
     * member-reservation lookup.
     */
    fun openMyTrips() {
        val tripItems = arrayListOf(
            ObteMexFlightItemUiModel(
                TripFlightMapper.mapPnrFlights(pnrFlightList, pnrInfo),
                TripPnrInfo.fromPgsPnrInfo(pnrInfo)
            )
        )
        view.onNavigationEvent(
            MyTripsActivity.createNavigationEvent(
                TripsUiModel(pnrFlightList, pnrInfo, tripItems)
            )
        )
    }

    /**
     * Like refreshSelectedFlight but keeps the current index instead of looking it up again.
     */
    fun refreshFlightView() {
        view.setAddFlightVisible(refreshNeeded)
        view.showPnr(pnrInfo?.pnrNo.orEmpty())
        view.setFlightListWithIndex(pnrFlightList, selectedFlightIndex)
        requestTravelDetails()
    }

    /**
     * The && stops early, so checkAndMarkShown is not called for open flights. The returned value
     * tells updateTravelDetails whether to delay the baggage view type.
     */
    fun showTutorialIfNeeded(): Boolean {
        val shouldShowTutorial = !selectedFlight?.openFlight.isTrue() &&
                                 !TutorialOverlay.checkAndMarkShown("KEY_TUTORIAL_TRAVEL_ASSISTANT")
        if (shouldShowTutorial) {
            // The delay comes from an integer resource. view is read with ?. when the block runs
            // because the delayed call may fire after the view has changed.
            Handler().postDelayed(
                {
                    view?.showTutorial()
                },
                ResourceProvider.getInteger(R.integer.travel_assistant_tutorial_lag).toLong()
            )
        }
        return shouldShowTutorial
    }

    /**
     * Uses the shared check-in info for the PNR and surname. The "velriRo" tag makes the
     * reservation response rebuild the flight list, and a failure under it clears the SSR models.
     */
    fun requestVelriRo() {
        view.hideAnnouncements()
        val checkinInfo = CheckinManager.checkinInfo
        val pnr = checkinInfo.pnrNo.ifEmpty { checkinInfo.firstName }
        view.showPnr(pnr)
        requestPnrDetails(
            FilteredPnrByNoRequest(
                pnrNo = pnr,
                surname = checkinInfo.surname,
                filter = FlowTypeEnum.MMB
            ),
            "velriRo"
        )
    }

    /**
     * Renders the selected flight from pnrFlightList and pnrInfo only, with no network request.
     * restrictionType is set first so that isRestricted and canCheckin below take the
     * secured-restriction paths.
     */
    fun showRestrictedFlight() {
        restrictionType = PnrRestrictedState.RESTRICTED_FROM_SECURED_SERVICE
        showLoadingResult(true)
        view.showPnr(pnrInfo?.pnrNo.orEmpty())
        view.setFlightListWithIndex(pnrFlightList, selectedFlightIndex)
        val currentFlight = selectedFlight
        // The same cancelled rule as in updateTravelDetails ("UN" plus allowInvoluntaryRefund),
        // applied to the flight instead of the response.
        updateCancelledState(
            currentFlight != null && currentFlight.segmentStatus == "UN" &&
            currentFlight.allowInvoluntaryRefund.isTrue()
        )
        view.setActive(false)
        updatePrimaryAction(
            selectedFlight?.segmentStatus,
            selectedFlight?.action,
            pnrInfo?.allowReissue,
            selectedFlight?.flightPassed,
            selectedFlight?.departureDateTime
        )
        updatePastFlightMessage(
            selectedFlight?.flightPassed,
            selectedFlight?.action?.checkinNotAvailableButton
        )
        trackMobileBoardingPass()
        view.setWarningVisible(false)
        view.setMessageVisible(false)
        view.setFooterVisible(false)
        view.setSsrSectionVisible(false)
        updateCheckinActions()
        view.clearSelection()
        view.setAnnouncementsVisible(true)
        view.setAddFlightVisible(false)
        view.setActiveView(1)
        view.setContinueEnabled(false)
        view.setReissueVisible(false)
    }

    /**
     * Returns true after showing the disabled cancelled label for segment "UN", which tells
     * updatePrimaryAction to stop there.
     */
    fun handleCancelledFlight(segmentStatus: String?) =
        if (segmentStatus == "UN") {
            view.setButtonText(
                LocalizedStrings.getString(R.string.torreNor_torreNor_cancelledFlightAction_button),
                false
            )
            true
        } else {
            false
        }

    /**
     * Searches by pnrInfo's id, not by number.
     */
    fun requestRelatedPnr() {
        view.hideAnnouncements()
        view.showPnr(pnrInfo?.pnrNo.orEmpty())
        searchRelatedPnr(pnrInfo?.pnrId)
    }

    /**
     * All announcement helper flags default to false when response is null; openFlight is always
     * passed in. At most two items are shown, and the related-PNR view is shown only when more
     * exist: three built items show the first two and make it visible.
     */
    fun showTopActions(response: TravelAssistantResponse? = null, openFlight: Boolean) {
        val allPassengersMatch = response?.let { allPassengersMatchGender(it.passengerList) }.isTrue()
        val domestic = response?.flightDetails?.domestic.isTrue()
        val hasXbag = hasXbagSsr(response?.flightDetails?.ssrInfo?.ssrGroupList)
        val flightCancelled = response?.flightDetails?.segmentStatus == "UN"
        val helperModel = TorreNorAnnouncementHelperModel(
            domestic,
            hasXbag,
            openFlight,
            allPassengersMatch,
            flightCancelled
        )
        val importantItem = buildAnnouncementItems(response?.announcement, helperModel)
        view.setRelatedPnrVisible(importantItem.size > 2)
        view.showAnnouncements(importantItem.take(2))
    }

    /**
     * Uses the stored response when called with no argument, which is how resumeAfterCoachmark
     * calls it.
     */
    fun updateBaggageInfo(response: TravelAssistantResponse? = torreNorResponse) {
        if (response != null && response.flightDetails.segmentStatus == "UN" &&
            response.flightDetails.allowInvoluntaryRefund.isTrue()
        ) {
            view.setViewType(TorreNorViewType.INVOLUNTARY_REFUND)
        } else {
            view.setViewType(TorreNorViewType.CABIN_BAGGAGE)
        }
    }

    /**
     * No important announcement for open or cancelled flights. The top announcements are rebuilt
     * in every case.
     */
    fun updateFlightBanner(response: TravelAssistantResponse, flightCancelled: Boolean) {
        if (selectedFlight?.openFlight.isTrue() || flightCancelled) {
            view.showImportantAnnouncement(null)
        } else {
            view.showImportantAnnouncement(
                AnnouncementSpannableBuilder.buildImportantAnnouncementText(FlightStatusAnnouncement(response.announcement))
            )
        }
        showTopActions(response, selectedFlight?.openFlight.isTrue())
    }

    fun isRestricted() = restrictionType != PnrRestrictedState.NOT_RESTRICTED

    /**
     * refundButtonEnable counts as allowed unless it is explicitly false, so null means allowed.
     * The open-flight refund action is enabled when any one of the three involuntary or
     * cancellation flags is true.
     */
    fun updateActions(response: TravelAssistantResponse) {
        val allowRefund = response.pnrInfo.refundButtonEnable != false
        val allowReissue = response.pnrInfo.allowReissue.isTrue()
        val allowOpenFlightRefund = listOf(
            response.flightDetails.allowInvoluntaryRefund.isTrue(),
            response.pnrInfo.allowCancelPnr.isTrue(),
            response.pnrInfo.allowCancelOneFlight.isTrue()
        ).any { it }
        view.setActionsEnabled(allowReissue, allowOpenFlightRefund, response.pnrInfo.allowOpenFlight.isTrue())
        if (response.pnrInfo.groupReservation == true) {
            view.setEmptyVisible(false)
        }
        // Refund is hidden when the involuntary-control config is on and the flight allows
        // involuntary refund, even if allowRefund is true.
        view.setRefundVisible(
            !(ConfigPreferences.isInvoluntaryControlEnabled && response.flightDetails.allowInvoluntaryRefund.isTrue()) &&
            allowRefund
        )
        val shortcutItems = buildShortcutItems(response)
        view.showItems(shortcutItems)
        // The involuntary info title is filled only when the view reports at least one visible
        // entry; otherwise its progress view is hidden.
        if (view.visibilityMap.values.contains(true)) {
            showInvoluntaryInfo(response)
        } else {
            view.setProgressVisible(false)
        }
    }

    /**
     * True when the response has a parent PNR or a non-empty child list; false when there is no
     * response or group.
     */
    fun hasRelatedPnrItems(): Boolean =
        torreNorResponse?.relatedPnrGroup?.let { relatedPnrGroup ->
            !relatedPnrGroup.childPnrList.isNullOrEmpty() || relatedPnrGroup.parentPnr != null
        }.isTrue()

    /**
     * Writes the date into the selected flight object itself and re-sends the list so the flight
     * card can show it, then shows a footnote with the formatted date in bold.
     */
    fun showOpenFlightValidity(notValidAfter: LocalDateTime?) {
        if (notValidAfter == null) return
        selectedFlight?.notValidAfter = notValidAfter
        view.setFlightListWithIndex(pnrFlightList, selectedFlightIndex)
        view.showWarning(
            ParametricLocalizedTextModel(
                R.string.torreNor_torreNor_openFlightNotValidAfter_text,
                R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
                listOf(
                    ParametricTextStylePair(
                        derivedText = notValidAfter.formatDateTime(),
                        textStyle = R.style.PGSTextAppearance_FootnoteText_RobotoBold_GreyBase
                    )
                )
            )
        )
    }

    /**
     * Type 5 goes to native or web reissue. Every other type asks for check-in flights, and
     * onResponseRetrieveCheckinFlights then branches on the same flightActionType. The buttons for
     * types 1, 3 and 4 are disabled by updatePrimaryAction.
     */
    fun onCheckinClicked() {
        if (flightActionType == 0) {
            AnalyticsTracker.trackClickSource(
                "Flight Assistant",
                "Click",
                "Mobile Boarding Passes",
                "Travel Details"
            )
        }
        if (flightActionType == 5) {
            startManageBooking(ManageBookingFlow.REISSUE)
        } else {
            enqueueCall(
                ApiProvider.getService(CheckinApi::class).retrieveCheckinFlights(
                    ObteMexRequest(
                        pnrInfo?.pnrNo ?: "",
                        pnrInfo?.surname ?: "",
                        null
                    )
                )
            )
        }
    }

    /**
     * With an insurance policy number, one policy row is added to each SSR model. A null result
     * shows the no-SSR text instead. The banner appears only for more than one model, and
     * showSsrView(0) runs even when there is no response.
     */
    fun updateSsrItems() {
        torreNorResponse?.let { response ->
            val ssrs = if (response.insurancePolicyNumber != null) {
                addPolicyNumberToSsrs(buildSsrModels(response), response.insurancePolicyNumber!!)
            } else {
                buildSsrModels(response)
            }
            if (ssrs == null) {
                view.showSsrFailText(buildNoSsrMessage())
            } else {
                view.updateSSRModels(ssrs)
                view.setBannerVisible(ssrs.size > 1)
            }
        }
        view.showSsrView(0)
    }

    /**
     * Tries the web flow first; when it is used, the method returns before tracking and before
     * changing flowType. Otherwise flowType becomes 10, 9 or 12 so that later screens know the
     * flow, and the reservation is requested with the manage-booking tag.
     */
    fun startManageBooking(flow: ManageBookingFlow) {
        val response = torreNorResponse
        val pnr = PnrInfo(response?.pnrInfo)
        if (openManageBookingWeb(flow, pnr.pnrNo.toString(), response?.passengerList?.firstOrNull()?.surname.toString())) {
            manageBookingOpened = true
            return
        }
        val request = FilteredPnrByNoRequest(
            pnrNo = pnr.pnrNo.orEmpty(),
            surname = torreNorResponse?.passengerList?.firstOrNull()?.surname.orEmpty(),
            pnrId = pnr.pnrId,
            currency = pnr.currency,
            filter = FlowTypeEnum.MMB
        )
        trackFlowClick(flow)
        SsrFlowManager.reservationInfo.flowType = when (flow) {
            ManageBookingFlow.REISSUE -> 10
            ManageBookingFlow.REFUND -> 9
            ManageBookingFlow.OPEN_TICKET -> 12
        }
        requestPnrDetails(
            request,
            "actionManageBookingClicked"
        )
    }

    /**
     * The mandatory-SSR flag comes from pnrInfo in the secured-restricted state and from the
     * response otherwise. When check-in is possible, empty passenger SSR rows are shown in place
     * of purchased items.
     */
    fun updateCheckinActions() {
        val displayMandatorySsrSelection = if (restrictionType == PnrRestrictedState.RESTRICTED_FROM_SECURED_SERVICE) {
            pnrInfo?.displayMandatorySsrSelection.isTrue()
        } else {
            torreNorResponse?.flightDetails?.displayMandatorySsrSelection.isTrue()
        }
        val canCheckinAction = if (displayMandatorySsrSelection) {
            false
        } else {
            canCheckin(true)
        }
        view.setOpenTicketVisible(canCheckinAction)
        if (canCheckinAction) {
            val ssrs = emptyPassengerItems()
            view.updateSSRModels(ssrs, true)
            view.setBannerVisible(ssrs.size > 1)
            view.showSsrView(0)
        }
    }

    /**
     * The PNR number is read from the shared SsrFlowManager reservation, not from this presenter's
     * pnrInfo; onResponseAddMemberFlight reads the same value.
     */
    fun addFlight() {
        AnalyticsTracker.trackClickSource(
            "Flight Assistant",
            "Click",
            "Add Flight",
            "Travel Details"
        )
        val pnrNo = SsrFlowManager.reservationInfo.pnrInfo?.pnrNo
        enqueueCall(
            ApiProvider.getService(MemberApi::class).addMemberFlight(
                AddMemberFlightRequest(null, pnrNo)
            )
        )
    }

    /**
     * Uses the voluntary text only when none of the three involuntary flags is true. The progress
     * view is shown only when the chosen localized text is not blank.
     */
    fun showInvoluntaryInfo(response: TravelAssistantResponse) {
        val title = if (!response.flightDetails.allowInvoluntaryOpen.isTrue() &&
                        !response.flightDetails.allowInvoluntaryRefund.isTrue() &&
                        !response.flightDetails.allowInvoluntaryReissue.isTrue()
        ) {
            LocalizedStrings.getString(R.string.torreNor_torreNor_voluntaryInfo_text)
        } else {
            LocalizedStrings.getString(R.string.torreNor_torreNor_involuntaryInfo_text)
        }
        if (hasText(title)) {
            view.setTitleText(title)
            view.setProgressVisible(true)
        } else {
            view.setProgressVisible(false)
        }
    }

    /**
     * super runs first. A refresh happens only for request codes 65501 or 65504 with result "OKAY"
     * while restricted; it reloads the flight and marks the flight list for refresh.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        if (listOf(65501, 65504).contains(requestCode) && resultCode == "OKAY" && isRestricted()) {
            resetFlightState()
            requestTravelDetails()
            myFlightsHelper.setShouldRefreshFlights(true)
        }
    }

    /**
     * A travel-details failure is handled here by showing the failed loading state and the
     * action-not-loaded view; all other tags go to the base class.
     */
    override fun onDialogErrorReceived(error: ServiceError) =
        if (error.responseTag == "REQUEST_TAG_TRAVEL_DETAILS") {
            showLoadingResult(false)
            showActionNotLoaded()
            true
        } else {
            super.onDialogErrorReceived(error)
        }

    /**
     * Does nothing without a response. The announcement screen gets the same domestic, extra-bag
     * and gender flags that showTopActions uses.
     */
    fun openAnnouncements() {
        val response = torreNorResponse ?: return
        AnalyticsTracker.trackClickSource(
            "Flight Assistant",
            "Click",
            "All Announcements",
            "Travel Details"
        )
        view.onNavigationEvent(
            TorreNorFlightDetailAnnouncementActivity.createNavigation(
                FlightUIModel(response.flightDetails),
                TravelAnnouncement(response.announcement),
                response.flightDetails.domestic.isTrue(),
                hasXbagSsr(response.flightDetails.ssrInfo?.ssrGroupList),
                allPassengersMatchGender(response.passengerList)
            )
        )
    }

    /**
     * Asks for reservations from today's date in the MW_TYPE pattern. The tag lets onDialogError
     * fall back to openMyTrips on failure.
     */
    fun requestMemberReservation() {
        val api = ApiProvider.getService(MemberApi::class)
        val time = Calendar.getInstance().time
        enqueueCall(
            api.getMemberReservations(
                startDate = time.formatDate(DatePattern.MW_TYPE),
                filter = "NONE"
            ),
            "tagMemberReservation"
        )
    }

    fun openUrl(urlString: String, dialogMessage: String?) {
        val uri = Uri.parse(urlString)
        openLink(uri, dialogMessage.orEmpty())
    }

    /**
     * Missing PNR number or surname is sent as an empty string.
     */
    fun openMandatorySsr() {
        view.onNavigationEvent(
            MandatorySsrSelectionActivity.createNavigationEvent(
                MandatorySsrSelectionUiModel(
                    pnrInfo?.pnrNo ?: "",
                    pnrInfo?.surname ?: ""
                )
            )
        )
    }

    /**
     * Needs both a response and its contact summary. It passes the stored pnrInfo and a second
     * PnrInfo built from the response, along with the flight list.
     */
    fun openUpdateContactInfo() {
        val response = torreNorResponse ?: return
        val contactPersonSummary = response.contactPersonSummary ?: return
        view.onNavigationEvent(
            UpdateContactInfoActivity.newIntent(
                UpdateContactInfoUIModel.UpdateContactInfoUIModelMapper.map(ContactInfo(contactPersonSummary)),
                torreNorResponse?.pnrInfo?.pnrId,
                pnrInfo,
                PnrInfo(torreNorResponse?.pnrInfo),
                pnrFlightList
            )
        )
    }

    /**
     * Steps back first, then opens the destination with argument 6; openObteMexForChange does the
     * same with 7.
     */
    fun openObteMex() {
        view.navigateBack()
        view.onNavigationEvent(ObteMexActivity.buildDestination(6))
    }

    fun openAdditionalServices() {
        view.navigateBack()
        view.onNavigationEvent(AdditionalServicesActivity.createRequest())
    }

    fun openObteMexForChange() {
        view.navigateBack()
        view.onNavigationEvent(ObteMexActivity.buildDestination(7))
    }

    /**
     * Unlike openAdditionalServices, this does not step back before navigating.
     */
    fun openAdditionalServicesDirect() {
        view.onNavigationEvent(AdditionalServicesActivity.createRequest())
    }

    /**
     * An empty or missing reservation list falls back to the local My Trips view built from
     * pnrFlightList.
     */
    @Subscribe
    fun onMemberReservationRetrieved(response: GetMemberReservationResponse) {
        loadingScreenDisplayer.dismiss()
        if (response.memberPnrList.isNullOrEmpty()) {
            openMyTrips()
            return
        }
        val tripItems = ArrayList<ObteMexFlightItemUiModel>()
        // The cards (one per reservation) are paired with the reservations by position. The list is
        // non-null here because the empty-or-null case returned above.
        TripFlightMapper.buildFlightCards(response).forEachIndexed { index, flights ->
            val tripPnrInfo = TripPnrInfo.fromMembershipPnrInfo(response.memberPnrList!![index].pnrInfo)
            tripItems.add(ObteMexFlightItemUiModel(flights, tripPnrInfo))
        }
        view.onNavigationEvent(
            MyTripsActivity.createNavigationEvent(
                TripsUiModel(tripItems = tripItems, memberReservation = MemberReservation(response))
            )
        )
    }

    /**
     * The loading screen is dismissed and the shared reservation is updated before routing on
     * lastRequestTag, so every tag sees the new reservation details.
     */
    @Subscribe
    fun onPnrDetailsRetrieved(response: FilteredPnrResponse) {
        loadingScreenDisplayer.dismiss()
        SsrFlowManager.updateReservationDetails(ReservationDetails(response))
        // Every tag has already pushed the response into SsrFlowManager above. Only
        // "velriRo" and "relatedPnr" fall through to rebuild the flight list. The
        // navigation tags return after opening their screen, and any other tag returns without
        // touching pnrFlightList.
        when (lastRequestTag) {
            "actionManageBookingClicked" -> {
                // The bundle name comes from the response flight whose segmentId matches the
                // selected flight; it is null when there is no match.
                val bundleName = response.flightList
                    ?.firstOrNull { it.segmentId == selectedFlight?.segmentId }
                    ?.bundleName?.let { TranslatableString(it) }
                view.onNavigationEvent(FlightListActivity.buildDestination(selectedFlight?.segmentId, bundleName = bundleName))
                return
            }

            "ssrItem" -> {
                // Uses the flowType that requestSsrAction set just before the request. Any value
                // other than 3, 4, 5 or 18 navigates nowhere but still returns.
                when (SsrFlowManager.reservationInfo.flowType) {
                    3 -> view.onNavigationEvent(SeatActivity.createIntent(1, selectedFlight?.segmentId))
                    4 -> view.onNavigationEvent(MealActivity.createNavigationEvent(1, selectedFlight?.segmentId))
                    5 -> view.onNavigationEvent(BaggageActivity.createNavigation(1, selectedFlight?.segmentId))
                    18 -> view.onNavigationEvent(IFEActivity.createIntent(1))
                }
                return
            }

            "velriRo", "relatedPnr" -> Unit

            "requestTagSsrItemRefund" -> {
                view.onNavigationEvent(
                    MelteDexRefundActivity.buildIntent(
                        MelteDexRefundUiModel(selectedFlight?.segmentId, MelteDexRefundModalType.DETAIL)
                    )
                )
                return
            }

            else -> return
        }
        // The response's pnrInfo has no surname here, so the first passenger's surname is copied
        // in. It stays null when there are no passengers.
        val retrievedPnrInfo = PnrInfo(response.pnrInfo)
        retrievedPnrInfo.surname = response.passengerList?.getOrNull(0)?.surname
        pnrInfo = retrievedPnrInfo
        // Connected flights are flattened into separate entries. The index is reset to 0, so the
        // first flight is the one whose travel details are requested.
        val flights = flattenConnections(response.flightList ?: emptyList())
        pnrFlightList = flights.mapTo(ArrayList()) { Flight(it) }
        selectedFlightIndex = 0
        view.setFlightListWithIndex(pnrFlightList)
        requestTravelDetails()
    }

    @Subscribe
    fun onResponseAddMemberFlight(response: AddMemberFlightResponse) {
        // refreshNeeded is cleared before the view update, so the add-flight entry is hidden
        // before the result screen opens.
        loadingScreenDisplayer.dismiss()
        val pnrNo = SsrFlowManager.reservationInfo.pnrInfo?.pnrNo
        val title = LocalizedStrings.getString(R.string.pegasusPlus_membership_addFlight_resultPnr_label, pnrNo ?: "")
        // A missing retro flight list becomes an empty list rather than null in the result model.
        val retroFlights = response.memberRetroFlightList?.map { RetroFlight(it) } ?: emptyList()
        val resultModel = AddPointResultModel(title, retroFlights)
        refreshNeeded = false
        view.setAddFlightVisible(refreshNeeded)
        view.onNavigationEvent(AddPointResultFragment.createNavigation(resultModel, 1))
    }

    @Subscribe
    fun onResponseRetrieveBarcode(flight: CheckinFlight) {
        loadingScreenDisplayer.dismiss()
        val barcodeFlight = Flight(flight)
        val barcodePassengers = flight.barcodePassengerList.orEmpty().map { Passenger(it) }
        // The error dialog appears only when the response offers no mobile barcode for any
        // passenger.
        if (!flight.barcodeButtonEnable.isTrue() || barcodePassengers.isEmpty()) {
            showErrorDialog()
        } else {
            // One barcode entry per passenger, each sharing the same converted flight.
            val barcodeItems = barcodePassengers.mapTo(ArrayList()) { BarcodeDetails(barcodeFlight, it, true) }
            view.onNavigationEvent(
                ZenvaLorListFragment.createNavigationEvent(
                    ZenvaLorListUiModel(
                        barcodeItems,
                        flight.segmentId,
                        torreNorResponse?.announcement?.let { FlightStatusAnnouncement(it) },
                        barcodeSmsAllowed = flight.barcodeSmsAllowed.isTrue(),
                        barcodeEmailAllowed = flight.barcodeEmailAllowed.isTrue()
                    )
                )
            )
        }
    }

    /**
     * Type 2 goes to passenger selection; any other type sets flowType 7 and requests barcodes.
     * Open and closed check-in lists are joined, and the flight is matched by segmentId; when
     * nothing matches there is no navigation.
     */
    @Subscribe
    fun onResponseRetrieveCheckinFlights(response: CheckinSearchResponse) {
        loadingScreenDisplayer.dismiss()
        if (flightActionType == 2) {
            AnalyticsTracker.trackClickSource("Purchase", "Click", "Checkin", "Travel Details")
            SsrFlowManager.reservationInfo.flowType = 6
            val checkinInfo = CheckinManager.checkinInfo
            checkinInfo.pnrNo = pnrInfo?.pnrNo ?: ""
            checkinInfo.surname = pnrInfo?.surname ?: ""
            val responseFlights = response.checkinOpenFlightList + response.checkinClosedFlightList
            val checkinFlight = responseFlights.firstOrNull { it.segmentId == selectedFlight?.segmentId }
            checkinInfo.flight = checkinFlight?.let { Flight(it) }
            checkinInfo.updateMultipleFlights(responseFlights)
            CheckinManager.checkinInfo.flight?.let { flight ->
                view.onNavigationEvent(
                    CheckinPassengerSelectionActivity.createNavigationEvent(
                        CheckinPassengerSelectionModel.fromCheckinFlight(flight),
                        1
                    )
                )
            }
            return
        }
        SsrFlowManager.reservationInfo.flowType = 7
        requestBarcode()
    }

    @Subscribe
    fun onTorreNorResponse(response: TravelAssistantResponse) {
        // Stored before rendering because updateTravelDetails and its helpers read the field
        // instead of taking the response as a parameter.
        torreNorResponse = response
        showLoadingResult(true)
        updateTravelDetails()
    }

    /**
     * Continues where showTutorialIfNeeded held back: the baggage view type is set once the
     * coachmarks are done.
     */
    fun resumeAfterCoachmark() {
        updateBaggageInfo()
    }

    /**
     * Opens the measurement screen when the manager's shouldShowLuggageMeasurementOnboarding
     * returns true, and the onboarding fragment when it returns false.
     */
    fun openLuggageMeasurement() {
        if (onboardingManager.shouldShowLuggageMeasurementOnboarding()) {
            view.onNavigationEvent(LuggageMeasurementActivity.navigationEvent())
        } else {
            view.onNavigationEvent(LuggageMeasurementOnboardingFragment.createScreenArgs())
        }
    }

    /**
     * The checklist opens only with a response, using empty strings for missing port names and
     * date. The analytics event is sent in both cases.
     */
    fun openFlightChecklist() {
        val response = torreNorResponse
        if (response != null) {
            view.onPgsNavigationEvent(
                TorreNorFlightChecklistFragment.createRoute(
                    FlightChecklistUiModel(
                        response.flightDetails.departureLocation?.portName ?: "",
                        response.flightDetails.arrivalLocation?.portName ?: "",
                        response.flightDetails.domestic.isTrue(),
                        response.flightDetails.fakeDomestic.isTrue(),
                        response.flightDetails.departureDateTime
                            ?.formatDateWithPattern(DatePattern.SIMPLE_DAY_NAME_WITH_TIME.pattern) ?: ""
                    )
                )
            )
        }
        AnalyticsTracker.trackEvent("Button Click")
    }

    /**
     * Appends one insurance row with the localized label and policy number to each model's
     * ssrList. The row is active only when the flight has not passed and is not open. A null input
     * list returns null.
     */
    fun addPolicyNumberToSsrs(
        ssrModelList: List<TorreNorSsrModel>?,
        policyNumber: String
    ): List<TorreNorSsrModel>? {
        val isFlightPassed = torreNorResponse?.flightDetails?.flightPassed.isTrue()
        val isOpenFlight = torreNorResponse?.flightDetails?.openFlight.isTrue()
        return ssrModelList?.map {
            val newPolicyNumber = LocalizedStrings.getString(R.string.torreNor_torreNor_policyNumber_label) + " " + policyNumber
            val isActiveToAddItem = when {
                isFlightPassed || isOpenFlight -> false
                else -> true
            }
            it.copy(
                ssrList = it.ssrList + TorreNorSsrItemModel(
                    ssrType = SsrItemType.NONE,
                    property = newPolicyNumber,
                    purchaseEnabled = false,
                    isActiveFlight = isActiveToAddItem,
                    refundEnabled = false,
                    isInsurance = true
                )
            )
        }
    }

    /**
     * Selecting the flight that is already selected is a no-op; the comparison uses Flight
     * equality and also holds when both sides are null. In the secured-restricted state the flight
     * is rendered locally; otherwise the screen is reset and travel details are requested.
     */
    fun selectFlight(currentFlightIndex: Int) {
        if (pnrFlightList.getOrNull(currentFlightIndex) == selectedFlight) return
        selectedFlightIndex = currentFlightIndex
        view.setAnnouncementsVisible(false)
        if (restrictionType == PnrRestrictedState.RESTRICTED_FROM_SECURED_SERVICE) {
            showRestrictedFlight()
        } else {
            resetFlightState()
            requestTravelDetails()
        }
    }

    /**
     * Disables the view's refresh; showProgress below enables it.
     */
    fun hideProgress() {
        view.setRefreshEnabled(false)
    }

    /**
     * Collects each barcode passenger's id and, when present, the id of their infant, then drops
     * nulls. An adult travelling with an infant gives two ids. A missing selected segment is sent
     * as an empty string.
     */
    fun requestBarcode() {
        val passengerIdList = torreNorResponse?.action?.barcodeAvailableFlight?.barcodePassengerList.orEmpty().flatMap {
            arrayListOf(it.passengerId, it.infantPassenger?.passengerId)
        }.filterNotNull()
        enqueueCall(
            ApiProvider.getService(BarcodeApi::class).retrieveBarcode(
                RetrieveBarcodeRequest(
                    selectedFlight?.segmentId ?: "",
                    passengerIdList
                )
            )
        )
    }

    fun showProgress() {
        view.setRefreshEnabled(true)
    }

    /**
     * The tag is stored before enqueueing so that onPnrDetailsRetrieved routes the response. Both
     * boolean arguments are true only for the manage-booking tag.
     */
    fun requestPnrDetails(filteredPnrByNoRequest: FilteredPnrByNoRequest, tag: String) {
        lastRequestTag = tag
        enqueueCall(
            ApiProvider.getService(PnrSearchApi::class).getFilteredPnrByNo(filteredPnrByNoRequest),
            tag,
            tag == "actionManageBookingClicked",
            tag == "actionManageBookingClicked"
        )
    }

    /**
     * The screen is always reset first. Values 0 to 9 choose a start-up path, and any other value
     * leaves only the reset.
     */
    fun handlePendingAction() {
        resetFlightState()
        when (pendingAction) {
            0 -> {
                view.showEmptyState()
                refreshFlightView()
            }

            1, 2, 3 -> refreshFlightView()
            4 -> requestVelriRo()
            5 -> requestRelatedPnr()
            6 -> {
                refreshFlightView()
                enableRelatedPnrFlow()
            }

            7, 8 -> {
                refreshSelectedFlight()
                enableRelatedPnrFlow()
            }

            9 -> showRestrictedFlight()
        }
    }

    fun requestTravelDetails() {
        // Reset before the null check, so a missing selection still clears loadingFlow even though
        // no request is sent.
        loadingState.update { false }
        val currentFlight = selectedFlight ?: return
        // A missing leg id is sent as an empty string and a missing departure time as the current
        // time.
        val request = TravelDetailsRequest(
            pnrInfo?.pnrNo ?: "",
            pnrInfo?.surname ?: "",
            currentFlight.legId ?: "",
            currentFlight.airline,
            currentFlight.flightNumber,
            currentFlight.departureDateTime ?: LocalDateTime.now(),
            currentFlight.segmentId
        )
        enqueueCall(
            ApiProvider.getService(TorreNorApi::class).getTravelDetails(request),
            "REQUEST_TAG_TRAVEL_DETAILS",
            false,
            false
        )
    }

    /**
     * Uses the response's pnrInfo with the surname copied from the stored pnrInfo, plus the
     * response's passengers and flight.
     */
    fun openPassengerInfo() {
        val response = torreNorResponse ?: return
        val passengerPnrInfo = PnrInfo(response.pnrInfo)
        passengerPnrInfo.surname = pnrInfo?.surname
        view.onNavigationEvent(
            TorreNorPassengerInfoActivity.newInstance(
                passengerPnrInfo,
                response.passengerList.mapTo(ArrayList()) { Passenger(it) },
                Flight(response.flightDetails)
            )
        )
    }

    fun refreshAll() {
        resetFlightState()
        requestTravelDetails()
    }

    fun buildOpenFlightItems() =
        torreNorResponse?.privoNexFlightList?.map { privoNexFlight ->
            PrivoNexFlight(privoNexFlight)
        }.orEmpty()

    /**
     * Parent PNR first, then the children in response order. A missing number or id becomes an
     * empty string, and nothing is shown without a response or group.
     */
    fun updateRelatedPnrItems() {
        val response = torreNorResponse ?: return
        val relatedPnrGroup = response.relatedPnrGroup ?: return
        val relatedPnrItems = ArrayList<RelatedPnrItem>()
        relatedPnrGroup.parentPnr?.let {
            relatedPnrItems.add(
                RelatedPnrItem(
                    LocalizedStrings.getString(R.string.torreNor_parentPnr_label),
                    it.pnrNo ?: "",
                    it.pnrId ?: ""
                )
            )
        }
        relatedPnrItems.addAll(
            relatedPnrGroup.childPnrList?.map {
                RelatedPnrItem(
                    LocalizedStrings.getString(R.string.torreNor_childPnr_label),
                    it.pnrNo ?: "",
                    it.pnrId ?: ""
                )
            } ?: emptyList()
        )
        view.showRelatedPnrGroups(relatedPnrItems)
    }

    /**
     * The check-in open time takes precedence. Otherwise the departure time, converted by toLocal,
     * gives a day, month and clock message. With neither, or when the conversion returns null, the
     * result is an empty string.
     */
    fun getOnlineCheckinMessage(mobileCheckinOpenTime: LocalDateTime?, departureDateTime: LocalDateTime?): String {
        if (mobileCheckinOpenTime != null) {
            return LocalizedStrings.getString(
                R.string.torreNor_action_onlineCheckinNotOpened_openTime_message,
                mobileCheckinOpenTime.formatTime()
            )
        }
        if (departureDateTime != null) {
            val localDepartureTime = departureDateTime.toLocal()
            if (localDepartureTime != null) {
                return LocalizedStrings.getString(
                    R.string.torreNor_action_onlineCheckinNotOpened_message,
                    localDepartureTime.formatDay(),
                    localDepartureTime.formatMonth(),
                    localDepartureTime.formatClock()
                )
            }
        }
        return ""
    }

    /**
     * Opens a new instance of the main screen with navigation flow 5 and only the related PNR's id
     * and number.
     */
    fun openRelatedPnr(relatedPnrItem: RelatedPnrItem) {
        val relatedPnrInfo = PnrInfo(relatedPnrItem.pnrId, relatedPnrItem.pnrNo)
        view.onNavigationEvent(
            TorreNorMainActivity.createLaunchParams(
                TorreNorMainUiModel(navigationFlow = 5, pnrInfo = relatedPnrInfo)
            )
        )
    }

    /**
     * Restricted PNRs take the number and surname from pnrInfo. Otherwise they come from the
     * response, with the surname of the passenger at the given index, or empty when that index
     * does not exist. flowType is written before getFlowType reads it; types other than the four
     * listed keep the earlier flowType.
     */
    fun requestSsrAction(ssrType: SsrItemType, currentPassengerIndex: Int, buttonActionType: String) {
        val pnrNumber: String
        val surname: String
        if (isRestricted()) {
            pnrNumber = pnrInfo?.pnrNo ?: ""
            surname = pnrInfo?.surname ?: ""
        } else {
            pnrNumber = PnrInfo(torreNorResponse?.pnrInfo).pnrNo ?: ""
            surname = torreNorResponse?.passengerList?.getOrNull(currentPassengerIndex)?.surname ?: ""
        }
        val reservationInfo = SsrFlowManager.reservationInfo
        reservationInfo.flowType = when (ssrType) {
            SsrItemType.SEAT -> 3
            SsrItemType.MEAL -> 4
            SsrItemType.BAGGAGE -> 5
            SsrItemType.IFE -> 18
            else -> SsrFlowManager.reservationInfo.flowType
        }
        trackSsrClick(ssrType)
        // "SSR_ADD" routes the response to the SSR purchase screens; every other button type
        // routes it to the refund screen.
        val requestTag = if (buttonActionType == "SSR_ADD") "ssrItem" else "requestTagSsrItemRefund"
        val flowTypeEnum = getFlowType(buttonActionType)
        requestPnrDetails(
            FilteredPnrByNoRequest(
                pnrNo = pnrNumber,
                surname = surname,
                filter = flowTypeEnum
            ),
            requestTag
        )
    }
}
