/*
 * Loads other-SSR availability and catering availability together, stores the results on the
 * parent OtherSsrPresenter, and turns them into the list of ancillary sections (meal, IFE, flex,
 * insurance) shown by the dialog's view. resetDestination or retryDestination starts
 * loadSearchResults, which combines the two request flows, shows or dismisses the loading screen,
 * saves mealResult and selection, and then calls refreshSections. Each section builder reads the
 * shared reservation from SsrFlowManager, the cart from SsrCartManager and the saved selection, so
 * refreshSections only gives IFE, flex and insurance sections after a successful search has set
 * selection. validateSelections checks the meal cart against adult passengers and, on a mismatch,
 * re-renders with a warning through scheduleRefresh.
 */
package app.ancillary2

import app.base.dialog.BaseDialogPresenter
import app.catering2.isPreorderFlowEnabled
import app.localization.LocalizedStrings
import app.meal.RenvaNexModel
import app.model3.PassengerCount
import app.model3.PgsFlight
import app.model3.SsrType2
import app.model3.isCheckinCompleted
import app.model3.isPositiveAmount
import app.network3.ServiceError2
import app.pnr.usecase.SeatMapUseCase
import app.pnr.usecase.TravelDocumentUseCase
import app.reservation.ReservationInfo
import app.reservation.SsrFlowManager
import ssr.other.modal.SsrSelectionPair
import app.session.SessionManager2
import app.settings.AppSettings
import app.util4.isTrue

import availability3.FlexUiModel

import cart.SsrCartManager

import com.lorberix.mea.pegasus.api.model.CampaignFilter
import api.dto.CateringAvailabilityRequest
import api.dto.CateringAvailabilityResponse
import com.lorberix.mea.pegasus.api.model.FlexStatusEnum
import api.dto.FlightFlex
import com.lorberix.mea.pegasus.api.model.IfeStatusEnum
import com.lorberix.mea.pegasus.api.model.InsuranceStatusEnum
import api.dto.SearchOtherSsrAvailabilityRequest
import api.dto.SearchOtherSsrAvailabilityResponse
import api.dto.SegmentBundle
import app.common.result.ViewState as ResultState
import app.common.result.toApiErrorDetailOrNull
import app.common.result.toApiErrorInfo
import com.lorberix.mea.pegasus.ui.model.SSRCartItem

import com.renbefen.pegasus.R

import currency2.CurrencyHelper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

class OtherSsrFragment2(
    private val searchCateringAvailabilityUseCase: SeatMapUseCase,
    private val otherSsrAvailabilityUseCase: TravelDocumentUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : BaseDialogPresenter<FeeListView>() {
    /**
     * The cast throws ClassCastException if the parent presenter is not an OtherSsrPresenter, so
     * this presenter must be attached under one before any method here runs.
     */
    val otherSsrPresenter get() = parentPresenter as OtherSsrPresenter
    /**
     * The flag is read once when the presenter is built, so later changes to it are not seen by
     * this instance.
     */
    private val cateringEnabled = isPreorderFlowEnabled()
    /**
     * A getter rather than a stored value, so every access reads the reservation currently held by
     * SsrFlowManager.
     */
    val reservationInfo get() = SsrFlowManager.reservationInfo

    /**
     * Returns the pair (all-added text, partially-added text), and at most one side is non-null.
     * buildIfeState passes a button label only when the IFE cart is empty, so that case shows
     * neither summary.
     */
    fun buildButtonLabels(
        buttonText: String?,
        allPassengersSelected: Boolean,
        selectionList: List<SsrSelectionPair>,
    ): Pair<ParametricLocalizedTextModel?, ParametricLocalizedTextModel?> {
        return when {
            buttonText != null -> null to null
            allPassengersSelected -> ParametricLocalizedTextModel(
                R.string.ife_otherSsr_addedForAllPassengersandFlights_text,
                R.style.PGSTextAppearance_RobotoRegular_12_GreyBase,
            ) to null
            else -> {
                // Counts distinct ids, not pairs: selections (P1,S1), (P1,S2) and (P2,S1) give "2"
                // passengers and "2" flights.
                val soldPassengerCount = selectionList.distinctBy { it.passengerId }.size.toString()
                val soldFlightCount = selectionList.distinctBy { it.segmentId }.size.toString()
                null to ParametricLocalizedTextModel(
                    R.string.ife_otherSsr_addedPassengerandFlight_text,
                    R.style.PGSTextAppearance_RobotoRegular_12_GreyBase,
                    listOf(
                        ParametricTextStylePair(soldPassengerCount, textStyle = R.style.PGSTextAppearance_RobotoRegular_12_GreyBase),
                        ParametricTextStylePair(soldFlightCount, textStyle = R.style.PGSTextAppearance_RobotoRegular_12_GreyBase),
                    ),
                )
            }
        }
    }

    /**
     * Departure segment ids in order, the flight then its connection, going only one connection
     * deep; empty when there is no departure flight.
     */
    private fun getFlightNames(): List<String> {
        val list = mutableListOf<String>()
        reservationInfo.departureFlight?.let { list.add(it.segmentId) }
        reservationInfo.departureFlight?.connectedFlight?.let { list.add(it.segmentId) }
        return list
    }

    /**
     * Same as the departure list but for the return flight, giving null instead of an empty list
     * when there is no return flight.
     */
    private fun getFlightNamesOrNull(): List<String>? {
        val list = mutableListOf<String>()
        reservationInfo.returnFlight?.let { list.add(it.segmentId) }
        reservationInfo.returnFlight?.connectedFlight?.let { list.add(it.segmentId) }
        return if (list.isEmpty()) null else list
    }

    val selectedFlights get() = reservationInfo.allSegments

    private val allFlights: List<PgsFlight>
        get() = reservationInfo.allSegments

    /**
     * Every non-child passenger paired with every segment; 2 adults and 3 segments give 6 pairs.
     * buildIfeState compares the IFE cart with this product to decide whether everyone has been
     * covered.
     */
    val passengerFlightPairs: List<SsrSelectionPair>
        get() {
            val flights = allFlights.map { it.segmentId }
            return reservationInfo.nonChildPassengers.map { it.passengerId }.flatMap { passengerId ->
                flights.map { SsrSelectionPair(passengerId, it) }
            }
        }

    fun flexStatusState(status: FlexStatusEnum?): AncillaryScreen.FlexScreen? =
        when (status) {
            null -> null
            // FlexUiModel is refreshed and its checkboxes updated before it is wrapped; if
            // selection or its flex data is missing, the empty state is shown instead of hiding
            // the section.
            FlexStatusEnum.AVAILABLE -> otherSsrPresenter
                .selection
                ?.flex
                ?.let(::FlexUiModel)
                ?.also(FlexUiModel::refreshFlexStatus)
                ?.also(FlexUiModel::updateCheckboxes)
                ?.let(AncillaryScreen.FlexScreen::FlexAvailableState)
                ?: AncillaryScreen.FlexScreen.FlexEmptyState()
            FlexStatusEnum.EMPTY_STATE -> AncillaryScreen.FlexScreen.FlexEmptyState()
            // A null result removes the flex section, because refreshSections drops null entries.
            FlexStatusEnum.UNAVAILABLE -> null
        }

    /**
     * Unlike getFlightNames, this follows the connectedFlight chain recursively to any depth; a
     * null flight gives an empty list.
     */
    fun collectFlightSsrs(flight: PgsFlight?): List<FlightFlex> {
        return buildList {
            flight?.let {
                add(it.toBundleSummary().toFlightFlexModel())
                it.connectedFlight?.let { addAll(collectFlightSsrs(it)) }
            }
        }
    }

    fun ifeStatusState(
        status: IfeStatusEnum?,
        initialDisplay: Boolean,
        selectionUpdated: Boolean,
        errorState: Boolean,
    ): AncillaryScreen.IfeScreen? {
        // Without IFE details in the response the third condition counts as met
        val displayAsError = listOf(
            initialDisplay.not(),
            selectionUpdated.not(),
            otherSsrPresenter.selection?.ife == null || otherSsrPresenter.selection?.ife?.disableSsrs.isTrue(),
        ).all { it }
        // Empty when the cart holds no IFE item other than those marked REMOVE.
        val hasEmptyIfeState = SsrCartManager.filterCartCopiesByType(SsrType2.IFE) {
            it.status != SSRCartItem.Status.REMOVE
        }.isEmpty()

        // Example: scheduleRefresh calls with initialDisplay false and selectionUpdated false, so
        // a selection without IFE data or with disabled IFE SSRs ends here in the failure state.
        return if (errorState || displayAsError) {
            AncillaryScreen.IfeScreen.IfeFailureState(
                information = LocalizedStrings.getString(R.string.ife_summary_text),
                buttonText = LocalizedStrings.getString(R.string.ife_inspect_button),
            )
        } else if (!selectionUpdated && hasEmptyIfeState) {
            // The server status decides the screen only while nothing has changed and the IFE cart
            // is empty; once the user has IFE items or updated the selection, the available state
            // is always built.
            when (status) {
                IfeStatusEnum.AVAILABLE -> buildIfeState()
                IfeStatusEnum.INSUFFICIENT_JALDEBEX -> AncillaryScreen.IfeScreen.IfeInsufficientState(
                    information = LocalizedStrings.getString(R.string.ife_summary_text),
                    buttonText = LocalizedStrings.getString(R.string.ife_inspect_button),
                )
                IfeStatusEnum.FAILURE -> AncillaryScreen.IfeScreen.IfeFailureState(
                    information = LocalizedStrings.getString(R.string.ife_summary_text),
                    buttonText = LocalizedStrings.getString(R.string.ife_inspect_button),
                )
                else -> null
            }
        } else {
            buildIfeState()
        }
    }

    fun insuranceStatusState(status: InsuranceStatusEnum?): AncillaryScreen.InsuranceScreen? =
        when (status) {
            null -> null
            InsuranceStatusEnum.EMPTY_STATE -> AncillaryScreen.InsuranceScreen.InsuranceEmptyState(
                isJaldeBexSelected = AppSettings.instance.isJaldeBexSelected(),
            )
            // isInsuranceAdded is true only when a fare has code "INSURANCE_FEE"; null fares count
            // as false through isTrue.
            InsuranceStatusEnum.AVAILABLE -> AncillaryScreen.InsuranceScreen.InsuranceAvailableState(
                displayVisaInfo = reservationInfo.hasCateringMeals(),
                isInsuranceAdded = reservationInfo.fares
                    ?.any { it.code == "INSURANCE_FEE" }.isTrue(),
            )
            InsuranceStatusEnum.UNAVAILABLE -> null
        }

    fun cateringState(validating: Boolean): AncillaryScreen.MealScreen? {
        // Null until loadSearchResults has stored a catering result; with catering disabled
        // mealResult is set to null, so the meal section is omitted.
        return otherSsrPresenter.mealResult?.let {
            AncillaryScreen.MealScreen(renvaNexModel = createCateringViewState(it, validating))
        }
    }

    fun createCateringViewState(
        resultState: ResultState<CateringAvailabilityResponse>,
        validating: Boolean,
    ): RenvaNexModel {
        // The error text comes only from an API error detail on the result; the selection status
        // is computed from the cart and reservation, not from resultState.
        val error = resultState.toApiErrorDetailOrNull?.getStyledMessage()?.toString()
        return RenvaNexModel(resolveCateringStatus(validating), error)
    }

    /**
     * Builds the other-SSR search; insurance and IFE availability are sent as null, points only
     * when the session has a member profile, and return ids and flights as null when there is no
     * return flight.
     */
    private fun buildSearchFlow(): Flow<ResultState<SearchOtherSsrAvailabilityResponse>> {
        return otherSsrAvailabilityUseCase.execute(
            request = SearchOtherSsrAvailabilityRequest(
                pnrId = reservationInfo.paymentDetails?.pnrId.orEmpty(),
                currency = CurrencyHelper.instance.selectedCurrency,
                ffRedemption = AppSettings.instance.isJaldeBexSelected(),
                passengerCount = PassengerCount(reservationInfo.paymentDetails).getTotalCount(),
                infantCount = PassengerCount(reservationInfo.paymentDetails).infantCount,
                insuranceAvailable = null,
                ifeAvailable = null,
                filter = CampaignFilter.BOOKING,
                totalPoints = SessionManager2.instance
                    .takeIf { it.hasMemberProfile() }
                    ?.memberCardDetail
                    ?.totalPoints,
                departureSegmentIdList = getFlightNames(),
                returnSegmentIdList = getFlightNamesOrNull(),
                departureBundleId = reservationInfo.departureFlight?.bundleId,
                returnBundleId = reservationInfo.returnFlight?.bundleId,
                departureFlightList = collectFlightSsrs(reservationInfo.departureFlight),
                returnFlightList = collectFlightSsrs(reservationInfo.returnFlight)
                    .takeIf { it.isNotEmpty() },
            ),
        )
    }

    private fun buildAvailabilityFlow(): Flow<ResultState<CateringAvailabilityResponse>?> {
        return if (!cateringEnabled) {
            // Emitting a single null keeps combine producing values when catering is off, and
            // loadSearchResults then treats catering as absent.
            flowOf(null)
        } else {
            searchCateringAvailabilityUseCase.execute(
                CateringAvailabilityRequest(
                    pnrId = reservationInfo.paymentDetails?.pnrId.orEmpty(),
                    segmentBundleList = selectedFlights.map {
                        // The bundle id is sent only for segments whose check-in is completed;
                        // other segments go with a null bundle id.
                        SegmentBundle(
                            bundleId = it.bundleId.takeIf { _ -> it.isCheckinCompleted().isTrue() },
                            segmentId = it.segmentId,
                        )
                    },
                    ffRedemption = AppSettings.instance.isJaldeBexSelected(),
                    totalPoints = AppSettings.instance.jaldeBexLimit
                        .takeIf { AppSettings.instance.isJaldeBexSelected() },
                    filter = CampaignFilter.BOOKING,
                ),
            )
        }
    }

    /**
     * When a catering result exists the sections are still rendered, so the meal section stays
     * usable; otherwise the error view is shown only if the error carries API error info.
     */
    fun applyOtherSsrResult(hasCatering: Boolean, otherSsr: ResultState.Error) {
        if (hasCatering) {
            refreshSections()
        } else {
            otherSsr.toApiErrorInfo?.let { view.showErrorView(it) }
        }
    }

    fun hasEligibleFlight(): Boolean {
        return selectedFlights.any { it.isCheckinCompleted() }
    }

    /**
     * Passes without checks when catering is off or no segment is checked in; otherwise a mismatch
     * re-renders the meal section with a warning and returns false.
     */
    fun validateSelections(): Boolean {
        return if (cateringEnabled && hasEligibleFlight()) {
            val groupsOfMealsInCart = groupMealsInCart()
            val isSelectionsVerified = selectionsMatchCart(groupsOfMealsInCart)
            isSelectionsVerified.also { if (!it) scheduleRefresh() }
        } else {
            true
        }
    }

    /**
     * Non-removed meal items are split by price: key true holds paid items, key false holds items
     * whose amount is not positive.
     */
    fun groupMealsInCart(): Map<Boolean, List<SSRCartItem>> {
        return SsrCartManager.getCartItemsByType(SsrType2.MEAL)
            .filter { it.status != SSRCartItem.Status.REMOVE }
            .groupBy { it.amount.isPositiveAmount() }
    }

    /**
     * Compares id sets, so duplicates collapse and paid meals are ignored. Adults {A,B} with two
     * non-positive-amount meals both for A give {A} against {A,B}, which is false; no adults and
     * no non-positive-amount meals give true.
     */
    fun selectionsMatchCart(groupsOfMealsInCart: Map<Boolean, List<SSRCartItem>>): Boolean {
        val selectedMealSet = reservationInfo.adultPassengers.map { it.passengerId }
        val cartMealSet = groupsOfMealsInCart.getOrDefault(false, emptyList()).map { it.passengerId }
        return selectedMealSet.toSet() == cartMealSet.toSet()
    }

    /**
     * Checks run in order, so paid meals in the cart only lead to SELECTED_PAID when no segment is
     * checked in.
     */
    fun resolveCateringStatus(validating: Boolean): RenvaNexModel.SelectionStatus {
        val eligibleFlight = hasEligibleFlight()
        val groupsOfMealsInCart = groupMealsInCart()

        return when {
            eligibleFlight && selectionsMatchCart(groupsOfMealsInCart) -> RenvaNexModel.SelectionStatus.REQUIRED_SELECTION_COMPLETED
            eligibleFlight && validating -> RenvaNexModel.SelectionStatus.REQUIRED_NOT_SELECTED_WITH_WARNING
            eligibleFlight -> RenvaNexModel.SelectionStatus.REQUIRED_NOT_SELECTED
            groupsOfMealsInCart.containsKey(true) -> RenvaNexModel.SelectionStatus.SELECTED_PAID
            else -> RenvaNexModel.SelectionStatus.NOT_REQUIRED_NOT_SELECTED
        }
    }

    fun resetDestination() {
        val currency = CurrencyHelper.instance
        // The selected currency acts as the destination key; when it equals the pending id nothing
        // is reloaded, so repeated calls do not start duplicate searches.
        if (otherSsrPresenter.pendingDestinationId == currency.selectedCurrency) return
        otherSsrPresenter.pendingDestinationId = currency.selectedCurrency
        loadSearchResults()
    }

    fun onDestinationClicked(destinationId: String, isClickable: Boolean) {
        // Only the insurance destination is blocked when not clickable; every other id is
        // forwarded regardless of the flag.
        if (destinationId == "ID_INSURANCE" && !isClickable) return
        otherSsrPresenter.onDestinationSelected(destinationId)
    }

    fun retryDestination() {
        // Clearing first makes the key differ from the current currency, so resetDestination
        // always reloads.
        clearDestination()
        resetDestination()
    }

    fun ReservationInfo.hasCateringMeals() =
        !isAllDomestic && passengers.any { !it.apisData?.nationality.isNullOrEmpty() }

    fun refreshSections(
        initialDisplay: Boolean = true,
        selectionUpdated: Boolean = false,
        errorState: Boolean = false,
        validating: Boolean = false,
    ) {
        // Sections are always ordered meal, IFE, flex, insurance; null states are removed before
        // each is wrapped in AncillaryModel.
        view.setModes(
            buildList<AncillaryScreen?> {
                this += cateringState(validating)
                otherSsrPresenter.selection?.let {
                    this += ifeStatusState(
                        it.ifeStatus,
                        initialDisplay,
                        selectionUpdated,
                        errorState,
                    )
                    this += flexStatusState(it.flexStatus)
                    this += insuranceStatusState(it.insuranceStatus)
                }
            }.filterNotNull().map(::AncillaryModel),
        )
    }

    fun buildIfeState(): AncillaryScreen.IfeScreen {
        val cartIsEmpty = SsrCartManager
            .filterCartCopiesByType(SsrType2.IFE) {
                it.status != SSRCartItem.Status.REMOVE
            }.isEmpty()

        // A purchase label appears only while no IFE item is in the cart; a null label makes
        // buildButtonLabels produce the summary texts.
        val buttonText = if (cartIsEmpty) LocalizedStrings.getString(R.string.ife_purchase_button) else null

        val soldPairs = SsrCartManager
            .filterCartCopiesByType(SsrType2.IFE) {
                it.status != SSRCartItem.Status.REMOVE
            }
            .map {
                // A missing segment id becomes an empty string, which matches no pair in
                // passengerFlightPairs.
                SsrSelectionPair(
                    passengerId = it.passengerId,
                    segmentId = it.segmentId.orEmpty(),
                )
            }

        val allSegments = passengerFlightPairs
        // Containment both ways makes this a set equality that ignores duplicates and order.
        val allPassengersSelected = soldPairs.containsAll(allSegments) &&
            allSegments.containsAll(soldPairs)

        val (allAddedText, partiallyAddedText) = buildButtonLabels(
            buttonText = buttonText,
            allPassengersSelected = allPassengersSelected,
            selectionList = soldPairs,
        )

        return AncillaryScreen.IfeScreen.IfeAvailableState(
            information = LocalizedStrings.getString(R.string.ife_summary_text),
            buttonText = buttonText,
            allAddedText = allAddedText ?: ParametricLocalizedTextModel(),
            partiallyAddedText = partiallyAddedText ?: ParametricLocalizedTextModel(),
        )
    }

    fun scheduleRefresh() {
        // Renders with validating true so the meal section shows the warning status, and
        // initialDisplay false so IFE may fall into its failure state.
        refreshSections(initialDisplay = false, validating = true)

        // No refresh is scheduled if there is no lifecycle scope; otherwise the empty state is
        // shown on the main dispatcher after 200 ms.
        getLifecycleScope()?.launch {
            delay(200L)
            withContext(mainDispatcher) {
                view.showEmptyState()
            }
        }
    }

    fun clearDestination() {
        otherSsrPresenter.pendingDestinationId = null
    }

    fun loadSearchResults() {
        // The requests run on the IO dispatcher; if there is no lifecycle scope, nothing is
        // loaded.
        getLifecycleScope()?.launch(ioDispatcher) {
            // combine emits only after both flows have emitted once, then again on every later
            // emission from either.
            combine(
                buildSearchFlow(),
                buildAvailabilityFlow(),
            ) { searchOtherSsrResponseViewState, cateringAvailabilityResponseViewState ->
                searchOtherSsrResponseViewState to cateringAvailabilityResponseViewState
            }.collect { (otherSsr, catering) ->
                withContext(mainDispatcher) {
                    // A null catering value is never Loading, so with catering off only the search
                    // result controls the loading screen.
                    if (otherSsr is ResultState.Loading || catering is ResultState.Loading) {
                        loadingScreenDisplayer.show()
                    } else {
                        loadingScreenDisplayer.dismiss()
                        // Stored before branching so cateringState sees the new result in both the
                        // error and the success path.
                        otherSsrPresenter.mealResult = catering
                        when (otherSsr) {
                            is ResultState.Error -> applyOtherSsrResult(catering != null, otherSsr)
                            else -> {
                                // Any value that is neither Loading nor Error is taken as Success
                                // and becomes the selection used by the IFE, flex and insurance
                                // builders.
                                otherSsrPresenter.selection = (otherSsr as ResultState.Success).data
                                refreshSections()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDialogError(error: ServiceError2): Boolean {
        // The loading screen is dismissed first so it does not stay over the error dialog.
        loadingScreenDisplayer.dismiss()
        view.generalDialogBuilder.showErrorDialog(error)
        return true
    }
}
