/*
 * Drives the seat step of a booking's extra-services flow: it decides what happens when the user
 * finishes, skips or leaves seat selection, and which screen comes next. Finishing logs analytics
 * and may open a seat warning screen; otherwise it either moves on or auto-continues.
 * Auto-continuing first deletes and then adds the non-seat recommended-offer services, chaining
 * the two calls through tagged empty-success responses, and then requests a bundle upgrade offer.
 * Results from the warning and offer screens come back through onActivityResultReceived, routed by
 * two request codes, and an accepted offer leads to a bundle change followed by a reservation
 * reload. State is shared through singleton stores such as SsrFlowManager, SsrCartManager,
 * SeatBookingStore and SeatSuggestionState, plus two private fields set and read across several
 * methods.
 */
package app.seat.inject

import android.content.DialogInterface
import android.content.Intent
import app.events2.EventSink
import app.core.DialogListener
import app.analytics5.BookingAnalytics
import app.analytics5.DimensionCase
import app.analytics5.FlowType
import app.analytics9.SsrAnalyticsEvent
import app.ancillary.AncillaryItem
import app.bundle.PrivoNexModalType
import app.bundle.SSRType
import api.dto.PrivoNexSuggestionResponse
import app.bundle2.PGSPrivoNexSuggestionResponse
import app.sydalin.PrivoNexUIModel
import cart.SsrCartManager
import app.catering2.isPreorderFlowEnabled
import app.velnera.ReservationDetailsFlowUseCase
import app.common.result.collectWithDialog
import currency2.CurrencyHelper
import app.dialog.ActionButtonDetails
import app.galrovex.SeatSuggestionState
import app.galrovex.WarningType
import app.error2.ErrorDetails
import org.greenrobot.eventbus.Subscribe
import insider.InsiderAnalyticsRepository
import app.localization.LocalizedStrings
import app.model3.SeatAvailabilityGroupType
import app.model3.SeatFare
import app.model3.SsrType2
import app.network3.RetrofitProvider
import app.pnr.usecase.ChangeBundleUseCase
import app.pnr.usecase.OfferPrivoNexUseCase
import app.pnr.usecase.ReportPrivoNexUseCase
import app.reservation.SsrFlowManager
import ir.TaggedValue
import app.settings.AppSettings
import ticketinfo.presenter.TicketInfoStore
import analytics2.AnalyticsTracker
import app.util4.BundleUtils
import app.util4.isTrue
import app.util4.orZeroDecimal
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.api.model.BookingStep
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.ui.booking.privoNex.PrivoNexFragment
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import com.lorberix.mea.pegasus.ui.meltedex.warning.MelteDexWarningActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity
import com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.BrireLiaManager
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatBookingStore
import com.renbefen.pegasus.R
import api.dto.BundleChangeRequest
import api.dto.PrivoNexOfferRequest
import api.dto.PrivoNexReportRequest
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import seat.passenger.SeatPassengerSelectionStorage
import seat.passenger.SeatPassengerSelectionStorageUIModel
import java.math.BigDecimal

open class SsrSeatFragment(
    private val offerPrivoNexUseCase: OfferPrivoNexUseCase,
    private val changeBundleUseCase: ChangeBundleUseCase,
    private val reportPrivoNexUseCase: ReportPrivoNexUseCase,
    private val getReservationDetailsUseCase: ReservationDetailsFlowUseCase,
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository,
    private val analyticsService: EventSink
) : BaseSeatSelectionPresenter() {

    /**
     * Request codes attached to outgoing navigation events and only ever compared in
     * onActivityResultReceived, so each must differ from the other and from any code the
     * superclass handles.
     */
    companion object {
        private const val REQUEST_CODE_BUNDLE_UPGRADE = 65523
        private const val REQUEST_CODE_SEAT_WARNING = 65478
    }

    override fun getDefaultFlowType() = SsrFlowType.BOOKING
    /**
     * Every SsrType2 entry except SEAT, used to build the add and delete requests for
     * recommended-offer services and to clean those types out of the cart afterwards.
     */
    private val ssrTypesWithoutSeat = SsrType2.entries.filter { it != SsrType2.SEAT }
    /**
     * Written only by hasUnassignedSeats and read only by result flow 4 of handleMelteDexResult,
     * so it is meaningful only after that check has run; it stays 0 until then.
     */
    private var firstUnassignedSeatIndex = 0
    /**
     * Set by skipSeatSelection so that shouldAutoContinue returns false on later passes, and
     * cleared again only by proceedToNextStep when the flow actually moves on.
     */
    private var seatSelectionSkipped = false
    override fun getEventTag() = "booking_ssr_seat"
    /**
     * Read once when the object is built; it picks both the continue-button text and whether the
     * next screen is baggage or meal.
     */
    private val isPrivoNexMode = isPreorderFlowEnabled()

    override fun getSsrFlowTitle(): String {
        return "pegasusSeatOpen"
    }

    override fun getSsrFlowSubtitle(): String {
        return "pegasus-spot-seat"
    }

    /**
     * Rebuilds seat storage from the seat suggestion cart, producing one entry per passenger per
     * flight, with the first passenger of each flight flagged true. If the grouping returns null,
     * an empty storage is saved, which replaces any previous content.
     */
    fun buildSeatUiItems() {
        val newList = ArrayList<SeatPassengerSelectionStorageUIModel>()
        SeatSuggestionState.groupCartItemsByFlight()?.forEach { pair ->
            val index = SsrFlowManager.reservationInfo.getSegmentIndex(pair.key)
            pair.value.forEachIndexed { passengerIndex, flight ->
                newList.add(
                    SeatPassengerSelectionStorageUIModel(
                        index,
                        passengerIndex == 0,
                        flight.passengerId,
                        pair.key,
                        flight.seat,
                        SeatFare(
                            flight.fareId,
                            flight.seatFareSellCode,
                            null,
                            flight.seatFare,
                            ""
                        )
                    )
                )
            }
        }
        // Saves the whole list in one call, so a flight missing from the grouping loses its
        // earlier entries.
        saveSeatStorage(SeatPassengerSelectionStorage(newList))
    }

    /**
     * How many passengers have a seat stored for the leg at this index.
     */
    private fun getSeatStorageCount(legIndex: Int): Int =
        SeatReissueStore.getSelections().count { it.legIndex == legIndex && it.selectedSeatName != null }

    /**
     * True as soon as any leg has at least one stored seat name; for example, counts [0, 1] sum to
     * 1 and give true.
     */
    fun hasSelectedSeats(): Boolean = segmentModels
        .mapIndexed { index, _ -> getSeatStorageCount(index) }
        .sum() != 0

    /**
     * Flags legs that are partly seated: seated at all, but not for every passenger. With 3
     * passengers and counts [3, 1, 0], leg 1 matches and firstUnassignedSeatIndex becomes 1. An
     * all-unseated leg (count 0) is never flagged, and the index is left unchanged when nothing
     * matches.
     */
    fun hasUnassignedSeats(): Boolean {
        val passengerCount = SsrFlowManager.reservationInfo.passengers.size
        val seatStorageCountList = segmentModels.mapIndexed { index, _ -> getSeatStorageCount(index) }
        return if (seatStorageCountList.any { it > 0 && it != passengerCount }) {
            firstUnassignedSeatIndex = seatStorageCountList.indexOfFirst { it > 0 && it != passengerCount }
            true
        } else false
    }

    open fun clearSeatSelection() {
        SsrFlowManager.reset()
    }

    /**
     * Shows the localized "proceed to baggage" text in PrivoNex mode, and otherwise the
     * remote-config onboarding text for the seat continue button.
     */
    override fun showSeatSelection() {
        getView().showText(
            if (isPrivoNexMode) {
                LocalizedStrings.getString(R.string.ssr_seat_proceedBaggage_button)
            } else {
                RemoteConfigProvider.getConfigValue(OnboardingKey.SEAT_CONTINUE_BUTTON)
            }
        )
    }

    /**
     * Fires a report request in the lifecycle scope and collects it without handling the result;
     * the parameter is sent only as upgradeButtonClicked. An empty pnrId is sent when no PNR info
     * exists, and nothing is sent if there is no lifecycle scope.
     */
    private fun setBundleLoading(isLoading: Boolean) {
        getLifecycleScope()?.launch {
            reportPrivoNexUseCase.execute(
                PrivoNexReportRequest(
                    pnrId = SsrFlowManager.reservationInfo.pnrInfo?.pnrId ?: "",
                    clickedPopup = false,
                    upgradeButtonClicked = isLoading,
                    showedPopup = false,
                    bookingStep = BookingStep.ADD_SSR,
                    ssrExplanation = getFirstSsrDescription(SsrType2.SEAT),
                    oldBundleIdBySegmentMap = SsrFlowManager.buildSegmentPairs(),
                    oldBundleFareIdBySegmentMap = getSeatAnalyticsMap()
                )
            ).collect()
        }
    }

    /**
     * Opens the offer screen with the offer preselected, the summary type taken from the cart
     * items, and the non-null seat groups; its result returns under REQUEST_CODE_BUNDLE_UPGRADE to
     * handlePrivoNexResult.
     */
    private fun openPrivoNexScreen(
        response: PGSPrivoNexSuggestionResponse,
        ssrCartItems: List<SSRCartItem>
    ) {
        getView().onNavigationEvent(
            PrivoNexFragment.createIntent(
                PrivoNexUIModel(
                    response.bundleOfferList,
                    selected = true,
                    PrivoNexModalType.BOOKING,
                    resolveSsrSummaryType(ssrCartItems),
                    activePresenter.getSeatGroupList()?.filterNotNull()?.map { SeatAvailabilityGroupType(it) },
                    response.finalTotalOfferedFare
                ),
                REQUEST_CODE_BUNDLE_UPGRADE
            )
        )
    }

    /**
     * Returns the name of the first cart item of the given type, or an empty string when the cart
     * has none.
     */
    private fun getFirstSsrDescription(ssrType: SsrType2): String {
        return SsrCartManager.getCartItemsByType(ssrType).firstOrNull()?.name ?: ""
    }

    /**
     * Seat plus meal gives SEAT_AND_MEAL and seat alone gives SEAT; a cart with only meals, or
     * with neither, falls to OTHER.
     */
    private fun resolveSsrSummaryType(ssrCartItems: List<SSRCartItem>): SSRType {
        val hasSeat: Boolean = ssrCartItems.any { it.type == SsrType2.SEAT }
        val hasMeal: Boolean = ssrCartItems.any { it.type == SsrType2.MEAL }
        return when {
            hasSeat && hasMeal -> SSRType.SEAT_AND_MEAL
            hasSeat -> SSRType.SEAT
            else -> SSRType.OTHER
        }
    }

    /**
     * Reloads the reservation for the selected campaign code and pin, with errors handled here
     * rather than by the shared dialog. On success it stores the seat view state, resets
     * BrireLiaManager and hides both loading indicators. On failure it shows a non-cancelable
     * dialog whose only ways out are retrying or going home.
     */
    private fun showCampaignDialog(showLoading: Boolean) {
        getLifecycleScope()?.launch {
            getReservationDetailsUseCase.fetchReservationDetails(
                    SsrFlowManager.buildReservationRequest(
                        CampaignManager.getSelectedCampaign()?.campaignCode,
                        CampaignManager.getSelectedCampaign()?.campaignPinNumber
                    )
                ).collectWithDialog(
                presenter = this@SsrSeatFragment,
                dismissLoading = showLoading,
                showErrors = false,
                onSuccess = {
                    SeatBookingStore.setSeatViewState((getView() as? SeatActivity)?.pointSwitchPresenter)
                    BrireLiaManager.reset()
                    getView().hideProgress()
                    loadingScreenDisplayer.dismiss()
                },
                onError = { _, _ ->
                    loadingScreenDisplayer.dismiss()
                    getView().generalDialogBuilder
                        .showGeneralInteractiveDialog {
                            mainImageResId = R.drawable.v2_ic_detailed_x_large_warning
                            title = LocalizedStrings.getString(R.string.ssr_adpPrivoNex_retry_title)
                            message = LocalizedStrings.getString(R.string.ssr_adpPrivoNex_retry_text)
                            primaryActionButtonDetails = ActionButtonDetails(
                                text = LocalizedStrings.getString(R.string.ssr_adpPrivoNex_retry_button)
                            ) {
                                // Retry calls this method again with true, so the retry passes
                                // dismissLoading = true, unlike the first call made from
                                // showPrivoNex.
                                showCampaignDialog(true)
                            }
                            secondaryActionButtonDetails = ActionButtonDetails(
                                text = LocalizedStrings.getString(R.string.ssr_adpPrivoNex_backToMainScreen_button)
                            ) {
                                getView().onNavigationEvent(HomePageActivity.createIntent())
                            }
                            setCancelableDialog(false)
                        }
                },
                onLoading = {
                    loadingScreenDisplayer.show()
                }
            )
        }
    }

    /**
     * Asks for bundle upgrade offers for the PNR legs that hold paid seats, using the seat and
     * meal cart items. A non-empty offer list is stored and the offer screen opens; an empty list
     * or an error moves straight to the next step, and an error also sends a report with the flag
     * set to false.
     */
    private fun runPrivoNexRequest() {
        getLifecycleScope()?.launch {
            offerPrivoNexUseCase.execute(
                    PrivoNexOfferRequest(
                        pnrId = SsrFlowManager.reservationInfo.pnrInfo?.pnrId ?: "",
                        pnrLegIdList = getSeatSegmentKeys(),
                        bookingStep = BookingStep.ADD_SSR,
                        selectedSsrList = getSeatCartItems().map { it.toSelectedSsr().toSelectedSsrDto() },
                        currency = CurrencyHelper.selectedCurrency,
                        ffRedemption = AppSettings.isFfRedemptionEnabled(),
                        masterLegSegmentIdList = SsrFlowManager.reservationInfo.getMasterLegSegmentIds()
                    )
                ).collectWithDialog(
                presenter = this@SsrSeatFragment,
                showErrors = false,
                onSuccess = { response ->
                    SeatBookingStore.setSelectedSsrTypes(getSeatCartItems().map { it.type })
                    val privoNexResponse = PGSPrivoNexSuggestionResponse(response)
                    if (privoNexResponse.bundleOfferList.isNotEmpty()) {
                        SeatBookingStore.setOfferResponse(response)
                        openPrivoNexScreen(privoNexResponse, getSeatCartItems())
                    } else {
                        proceedToNextStep()
                    }
                },
                onError = { _, _ ->
                    proceedToNextStep()
                    setBundleLoading(false)
                }
            )
        }
    }

    /**
     * Applies an accepted offer as a bundle change built from the model's offers: bundle ids from
     * every bundle entry, non-null fare keys, and one PNR leg id per offer.
     * isBundleChangeInProgress is raised before the coroutine starts and lowered in both the
     * success and error callbacks.
     */
    private fun showPrivoNex(upgradeUIModel: PrivoNexUIModel?) {
        if (upgradeUIModel == null) {
            return
        }
        SeatBookingStore.isBundleChangeInProgress = true
        getLifecycleScope()?.launch {
            val products = upgradeUIModel.bundleOffers.flatMap { it.bundleInfoList }
            val productCodes = products.map { it.bundleId }
            val pnrNumber = SsrFlowManager.reservationInfo.pnrInfo?.pnrId ?: ""
            val bundleCodes = upgradeUIModel.bundleOffers.map { it.pnrLegId }
            val selectedCurrency = CurrencyHelper.selectedCurrency
            val selectedSsr = getSeatCartItems().map { it.toSelectedSsr().toSelectedSsrDto() }
            val referenceIds = products.mapNotNull { it.bundleFareKey }
            // The three positional booleans and the BookingStep are fixed for this step; the
            // segment pairs and analytics map are sent with them.
            changeBundleUseCase.execute(
                    BundleChangeRequest(
                        productCodes,
                        referenceIds,
                        pnrNumber,
                        bundleCodes,
                        true,
                        true,
                        false,
                        selectedCurrency,
                        selectedSsr,
                        BookingStep.ADD_SSR,
                        SsrFlowManager.buildSegmentPairs(),
                        getSeatAnalyticsMap()
                    )
                ).collectWithDialog(
                presenter = this@SsrSeatFragment,
                dismissLoading = true,
                showErrors = false,
                onSuccess = {
                    SeatBookingStore.isBundleChangeInProgress = false
                    SsrCartManager.resetCart()
                    showCampaignDialog(false)
                },
                onError = { error, _ ->
                    SeatBookingStore.isBundleChangeInProgress = false
                    loadingScreenDisplayer.dismiss()
                    val errorDetail = error as? ErrorDetails
                    getView().generalDialogBuilder
                        .showGeneralInteractiveDialog {
                            mainImageResId = R.drawable.v2_ic_detailed_x_large_warning
                            // Title and message are set only when the error is ErrorDetails and
                            // carries them; otherwise the dialog builder's defaults are kept.
                            // Retrying resubmits the same model.
                            errorDetail?.title?.let { title = it }
                            errorDetail?.message?.let { message = it }
                            primaryActionButtonDetails = ActionButtonDetails(
                                text = LocalizedStrings.getString(R.string.ssr_adpPrivoNex_retry_button)
                            ) {
                                showPrivoNex(upgradeUIModel)
                            }
                            showCloseButton = true
                            setCancelableDialog(true)
                        }
                },
                onLoading = {
                    loadingScreenDisplayer.show()
                }
            )
        }
    }

    /**
     * Sends the delete or add request for the non-seat recommended-offer SSRs.
     * Returns false when there is nothing to send and the bundle upgrade offer is requested directly.
     */
    fun updateRecommendedOffer(): Boolean {
        // Both requests are built up front; the delete request is sent first, and the add request
        // is rebuilt in onEmptySuccessResponse once the delete succeeds.
        val addRequest = SsrFlowManager.createAddSsrRequest(ssrTypesWithoutSeat, SsrFlowType.BOOKING)
        val deleteRequest = SsrFlowManager.createDeleteSsrRequest(ssrTypesWithoutSeat)
        // The loading screen is shown only when a network call will follow; it is later dismissed
        // through the success or error paths of the calls that follow.
        if (deleteRequest != null || addRequest != null) {
            loadingScreenDisplayer.show()
        }
        if (deleteRequest != null) {
            executeRequest(
                RetrofitProvider.getService(SSRApi::class).deleteSsr(deleteRequest),
                "TAG_DELETE_SSR_RECOMMENDED_OFFER",
                false
            )
        } else {
            // Nothing to delete or add: the offer request goes out immediately, and false tells
            // the caller that no tagged response will follow.
            if (addRequest == null) {
                runPrivoNexRequest()
                return false
            }
            executeRequest(
                RetrofitProvider.getService(SSRApi::class).addSsr(addRequest),
                "TAG_ADD_SSR_RECOMMENDED_OFFER",
                false
            )
        }
        return true
    }

    override fun onSsrSaved() {
    }

    /**
     * Always false for this step.
     */
    override fun isSsrBookable(): Boolean {
        return false
    }

    /**
     * Reports every seat in the cart that is not marked REMOVE as an add-to-cart analytics event,
     * sent as a SELLPNR operation together with the reservation's flights, total fare and PNR
     * info.
     */
    override fun onSeatsSkipped() {
        val reservationInfo = SsrFlowManager.reservationInfo
        analyticsService.onStateEvent(
            event = SsrAnalyticsEvent.SsrItemAddToCartEvent(
                departureFlight = reservationInfo.departureFlight,
                returnFlight = reservationInfo.returnFlight,
                totalFare = reservationInfo.totalFare,
                pnrInfo = reservationInfo.pnrInfo,
                operationType = PaymentOperationType.SELLPNR,
                ssrAnalyticsData = ArrayList<AncillaryItem>().apply {
                    // Seats are grouped by segment and then by seat code. Each group becomes one
                    // entry, priced from its first item, with quantity equal to the group size.
                    // For example, two items sharing a code on one segment give quantity 2.
                    SsrCartManager.filterCartCopiesByType(SsrType2.SEAT) { it.status != SSRCartItem.Status.REMOVE }
                        .groupBy { it.segmentId }
                        .forEach { entry ->
                            entry.value.groupBy { it.code }
                                .forEach { innerEntry ->
                                    val first = innerEntry.value.firstOrNull()
                                    // A missing fare gives the price "0", and a missing segment
                                    // id, seat code or product id becomes an empty string.
                                    add(
                                        AncillaryItem.Seat(
                                            segmentId = entry.key.orEmpty(),
                                            price = first?.fare?.amount.orZeroDecimal().toString(),
                                            itemName = first?.analyticsData?.productData?.id
                                                .orEmpty(),
                                            itemId = innerEntry.key.orEmpty(),
                                            quantity = innerEntry.value.size
                                        )
                                    )
                                }
                        }
                }
            )
        )
    }

    /**
     * The logging, the analytics flush and the seat analytics event run before any branching, so
     * they are sent even when a warning screen then stops the flow. The auto-continue branch
     * returns early and skips setRequestPending(true). The other paths mark the request as pending
     * only after proceedToNextStep has already checked the old pending state.
     */
    override fun onSsrFlowFinished() {
        logNoSeatSelection()
        insiderAnalyticsRepository.flush()
        onSeatsSkipped()
        if (!showSeatWarningIfNeeded()) {
            if (shouldAutoContinue()) {
                return skipSeatSelection()
            }
            proceedToNextStep()
        }
        setRequestPending(true)
    }

    /**
     * Logs the skip event only when the cart holds no seat item of any status at all.
     */
    private fun logNoSeatSelection() {
        if (SsrCartManager.filterCartCopies { it.type == SsrType2.SEAT }.isEmpty()) {
            BookingAnalytics.setFlowType(FlowType.BOOKING)
            AnalyticsTracker.trackEvent(
                "Booking",
                "NoSeat - Continue without Seat Selection",
                dimensionCase = DimensionCase.SKIP_EVENT
            )
        }
    }

    /**
     * Auto-continue needs at least one seat marked ADD or PAID that has a positive fare, with
     * frequent-flyer redemption off, isStepTwentyOne false and no earlier skip. For example, one
     * ADD seat priced 15 with the other three conditions met gives true, while a free seat (fare 0
     * or missing) gives false.
     */
    private fun shouldAutoContinue(): Boolean = SsrCartManager.filterCartCopiesByType(
        SsrType2.SEAT
    ) { it.status == SSRCartItem.Status.ADD || it.status == SSRCartItem.Status.PAID }
        .any { it.fare?.amount.orZeroDecimal() > BigDecimal.ZERO } &&
        !AppSettings.isFfRedemptionEnabled() && !SsrFlowManager.isStepTwentyOne() && !seatSelectionSkipped

    /**
     * The flag is set before the requests start, so a second finish while they are running does
     * not auto-continue again.
     */
    private fun skipSeatSelection() {
        seatSelectionSkipped = true
        updateRecommendedOffer()
    }

    /**
     * Checks whether seats may be sold on every flight segment of the reservation, unless a seat
     * suggestion is already confirmed.
     */
    fun showBaggageStep() {
        if (SeatSuggestionState.seatSuggestionConfirmed) return
        checkSeatSellAllowance(
            SsrFlowManager.reservationInfo.flights.map { it.segmentId }
        )
    }

    /**
     * Selects seat and meal items marked ADD or PAID, which are the services sent with the offer
     * and bundle-change requests.
     */
    private fun getSeatCartItems(): List<SSRCartItem> =
        SsrCartManager.filterCartCopies {
            (it.type == SsrType2.SEAT || it.type == SsrType2.MEAL) &&
                (it.status == SSRCartItem.Status.ADD || it.status == SSRCartItem.Status.PAID)
        }

    /**
     * The store's code map wins; the bundle price map from the stored ticket info is used only
     * when the store returns null.
     */
    private fun getSeatAnalyticsMap(): Map<String, String> =
        SeatBookingStore.getSsrCodeMap() ?: TicketInfoStore.load().buildBundlePriceMap(true)

    /**
     * Maps paid seats to PNR leg ids in flight order, without duplicates. For example, flights on
     * segments s1 and s2 that share leg L1, each with a seat priced above zero, give [L1]. Free
     * seats, seats marked REMOVE and flights without a leg id add nothing.
     */
    private fun getSeatSegmentKeys(): List<String> {
        val flights = SsrFlowManager.reservationInfo.flights
        val segmentIds = SsrCartManager.filterCartCopiesByType(SsrType2.SEAT) {
            it.status != SSRCartItem.Status.REMOVE && it.fare?.amount.orZeroDecimal() > BigDecimal.ZERO
        }
            .map { it.segmentId }
        return flights
            .filter { it.segmentId in segmentIds }
            .mapNotNull { it.pnrLegId }
            .distinct()
    }

    /**
     * Returns true when a warning screen was opened, which tells onSsrFlowFinished to stop there.
     * The same-seat setting bypasses both warnings. The no-seat warning is checked first, so when
     * both conditions hold, only WITHOUT_SEAT is shown.
     */
    private fun showSeatWarningIfNeeded(): Boolean {
        if (SeatSuggestionState.sameSeatEnabled) return false
        return if (SeatSuggestionState.anySeatOfferPopupShown &&
            SeatSuggestionState.seatSelectionDirty && !hasSelectedSeats()
        ) {
            getView().onNavigationEvent(
                MelteDexWarningActivity.createNavigationEvent(WarningType.WITHOUT_SEAT).apply {
                    requestCode = REQUEST_CODE_SEAT_WARNING
                }
            )
            true
        } else if (SeatSuggestionState.otherPassengersSeatOfferPopupShown && hasUnassignedSeats()) {
            getView().onNavigationEvent(
                MelteDexWarningActivity.createNavigationEvent(WarningType.WITH_LACK_OF_SEAT).apply {
                    requestCode = REQUEST_CODE_SEAT_WARNING
                }
            )
            true
        } else {
            false
        }
    }

    /**
     * If no request is pending, the flags are reset, the active presenter's selection is saved and
     * the next screen opens. Otherwise it sends the outstanding service request for the BOOKING
     * flow and does not navigate.
     */
    private fun proceedToNextStep() {
        if (!isRequestPending()) {
            seatSelectionEnabled = false
            seatSelectionSkipped = false
            activePresenter.saveSelection()
            openBaggageOrMeal()
        } else sendSsrRequestIfNeeded(getDefaultFlowType())
    }

    private fun openBaggageOrMeal() {
        getView()?.onNavigationEvent(
            if (isPrivoNexMode) {
                BaggageActivity.createNavigation()
            } else {
                MealActivity.createNavigationEvent()
            }
        )
    }

    /**
     * Routes its result through REQUEST_CODE_SEAT_WARNING, so the confirm screen's choice also
     * arrives in handleMelteDexResult.
     */
    fun openSeatOfferConfirm() {
        getView().onNavigationEvent(
            MelteDexWarningActivity.createNavigationEvent(WarningType.SEAT_OFFER_CONFIRM).apply {
                requestCode = REQUEST_CODE_SEAT_WARNING
            }
        )
    }

    @Subscribe
    override fun onEmptySuccessResponse(response: TaggedValue) {
        // Handles the two tags set in updateRecommendedOffer and in the delete branch below; every
        // other tag goes to the superclass.
        when (response.tag) {
            // The non-seat recommended-offer SSRs were added; continue with the bundle upgrade offer.
            "TAG_ADD_SSR_RECOMMENDED_OFFER" -> {
                // Once the server has added them, the non-seat types are removed from the local
                // cart so that only seat entries remain before the offer request.
                SsrCartManager.removeSsrTypes(ssrTypesWithoutSeat)
                runPrivoNexRequest()
            }

            // The non-seat recommended-offer SSRs were removed; add the remaining ones if there are any.
            "TAG_DELETE_SSR_RECOMMENDED_OFFER" -> {
                // Items of these types marked as removed are purged first, so the add request
                // rebuilt next covers only what still needs adding.
                SsrCartManager.purgeRemovedTypes(ssrTypesWithoutSeat)
                val addRequest = buildAndGetAddRequest(ssrTypesWithoutSeat)
                if (addRequest != null) {
                    executeRequest(
                        RetrofitProvider.getService(SSRApi::class).addSsr(addRequest),
                        "TAG_ADD_SSR_RECOMMENDED_OFFER",
                        false
                    )
                } else {
                    runPrivoNexRequest()
                }
            }

            else -> super.onEmptySuccessResponse(response)
        }
    }

    /**
     * Any button on the back-navigation warning is consumed here, but only the negative button
     * clears the flow state and goes home; the other buttons just close the dialog.
     */
    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        if (dialogTag == "TAG_BACK_NAVIGATION_WARNING") {
            if (buttonTag == DialogInterface.BUTTON_NEGATIVE) {
                clearSeatSelection()
                getView().onNavigationEvent(HomePageActivity.createIntent())
            }
            return true
        }
        return super.onDialogButtonClick(dialogTag, buttonTag)
    }

    /**
     * The superclass always receives the result as well, including for the two codes handled here.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SEAT_WARNING -> handleMelteDexResult(resultCode, data)
            REQUEST_CODE_BUNDLE_UPGRADE -> handlePrivoNexResult(resultCode, data)
        }
        super.onActivityResultReceived(requestCode, resultCode, data)
    }

    /**
     * Only an "OKAY" result that carries data is handled; any other result does nothing. If the
     * returned model has selected true, the upgrade is recorded and applied. Otherwise, including
     * when the model is missing, a report is sent with the flag set to true and the flow moves on.
     */
    private fun handlePrivoNexResult(resultCode: String, data: Intent?) {
        if (data != null && resultCode == "OKAY") {
            val uiModel = data.extras?.let {
                BundleUtils.getParcelable(it, "KEY_UI_MODEL", PrivoNexUIModel::class.java)
            }
            if (uiModel?.selected.isTrue()) {
                SeatBookingStore.setOfferAcceptedAndUpgraded(true)
                showPrivoNex(uiModel)
            } else {
                setBundleLoading(true)
                proceedToNextStep()
            }
        }
    }

    /**
     * Result flows: 0 selects the next segment; 1 rebuilds seat storage and opens the offer
     * confirmation; 2 runs the finish logic again and hides loading; 3 skips the services; 4 jumps
     * to the first partly seated leg. Any other value does nothing.
     */
    private fun handleMelteDexResult(resultCode: String, data: Intent?) {
        if (data != null && resultCode == "OKAY") {
            // Action chosen on the easy seat warning screen
            when (MelteDexWarningActivity.getResultFlow(data)) {
                0 -> selectNextSegment()

                1 -> {
                    buildSeatUiItems()
                    openSeatOfferConfirm()
                }

                2 -> {
                    onSsrFlowFinished()
                    activePresenter.hideLoading2()
                }

                3 -> onSsrSkipped()

                // Uses the index left by the most recent hasUnassignedSeats check, or 0 if that
                // check never matched.
                4 -> selectSegment(segmentModels, firstUnassignedSeatIndex)
            }
        }
    }

    /**
     * The allowance check runs only after the superclass has attached the view.
     */
    override fun attachView(view: SeatSelectionView, parent: DialogListener?) {
        super.attachView(view, parent)
        showBaggageStep()
    }

    /**
     * Always consumes back presses. When the superclass does not handle one, the active presenter
     * is refreshed, if it has been initialized, and the back-navigation warning is shown; its
     * answer comes back in onDialogButtonClick.
     */
    override fun onBackPressed(): Boolean {
        if (super.onBackPressed()) {
            return true
        }
        if (isActivePresenterInitialized()) activePresenter.notifyViewRefresh()
        getView().showBackNavigationWarning()
        return true
    }
}
