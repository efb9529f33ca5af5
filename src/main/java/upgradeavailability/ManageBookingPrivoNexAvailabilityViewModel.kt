package upgradeavailability

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.dto.BundleInfo
import api.dto.BundleOffer
import api.dto.PrivoNexAvailabilityRequest
import app.bundle.list.FlightBundleListUIModel
import app.bundle.model.BundleSelectionBundleSSRInfoModel
import app.bundle.model.BundleSelectionUpgradableBundleModel as UpgradableBundleModel
import app.bundle.model.BundleStatus
import app.bundle.model.FlightBundleItem
import app.bundle.model.PrivoNexAvailabilityNavigationParams
import app.bundle.model.PrivoNexModel
import app.common.result.ViewState
import app.errors.DialogViewModel
import app.model3.FareAmount
import app.model3.PgsFlight
import app.model3.ReissueBundle
import app.model3.TranslatableString
import app.norvevio.PrivoNexPaymentSummaryModel
import app.pnr.usecase.ServiceFeeUseCase
import app.reservation.SsrFlowManager
import bundlemodel.BundleUiModel
import com.lorberix.mea.pegasus.api.model.BookingStep
import com.lorberix.mea.pegasus.ui.managebooking.bundleselection.payement.presentation.ManageBookingPrivoNexPaymentSummaryFragment
import com.lorberix.mea.pegasus.ui.managebooking.bundleselection.selection.presentation.ManageBookingPrivoNexSelectionFragment
import currency.CurrencyUIModel
import currency2.CurrencyHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal

/**
 * What the bundle upgrade list shows: loading, the error page, or the flights with their offers,
 * and below them the amount of the upgrades picked so far.
 */
data class ManageBookingPrivoNexAvailabilityUiState(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val model: PrivoNexModel? = null,
    val currencyCode: String? = null,
    val amount: String? = null,
    val canContinueToPayment: Boolean = false,
)

/**
 * The manage booking bundle upgrade: asks which bundles each flight of the booking can move up to,
 * lets the user pick one per flight on the selection screen, and carries the picks to the payment
 * summary.
 */
class ManageBookingPrivoNexAvailabilityViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val availabilityUseCase: ServiceFeeUseCase,
    private val mainDispatcher: CoroutineDispatcher,
) : DialogViewModel() {

    private val state = MutableStateFlow(ManageBookingPrivoNexAvailabilityUiState())
    val uiState: StateFlow<ManageBookingPrivoNexAvailabilityUiState> = state.asStateFlow()

    private val dialogEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Emits, on a tap on the currency header, whether the booking is international. */
    val dialogFlow: SharedFlow<Boolean> = dialogEvents.asSharedFlow()

    private var offers: List<BundleOffer> = emptyList()
    private val selections = linkedMapOf<String, UpgradableBundleModel>()
    private var currencies: List<CurrencyUIModel> = emptyList()

    private val params: PrivoNexAvailabilityNavigationParams?
        get() = savedStateHandle[KEY_UI_MODEL]

    fun load() {
        val params = params ?: run {
            state.update { it.copy(isLoading = false, hasError = true) }
            return
        }
        CurrencyHelper.getCurrencies { list, _, _ -> currencies = list }
        val request = PrivoNexAvailabilityRequest(
            pnrId = params.pnrId,
            pnrLegIdList = params.pnrLegIdList,
            bookingStep = BookingStep.ADD_SSR,
            currency = params.currency,
            privoNexFlightList = params.privoNexFlightList.map { it.toModel() }
        )
        viewModelScope.launch {
            availabilityUseCase.execute(request).collect { viewState ->
                withContext(mainDispatcher) {
                    when (viewState) {
                        is ViewState.Success -> {
                            offers = viewState.data.bundleOfferList.orEmpty()
                            selections.clear()
                            state.value = ManageBookingPrivoNexAvailabilityUiState(
                                model = buildModel(),
                                currencyCode = params.currency,
                                amount = formatAmount(),
                                canContinueToPayment = false
                            )
                        }
                        is ViewState.Error -> state.update { it.copy(isLoading = false, hasError = true) }
                        ViewState.Loading -> state.update { it.copy(isLoading = true, hasError = false) }
                        else -> Unit
                    }
                }
            }
        }
    }

    /** Opens the bundle list of the flight tapped; a flight with nothing to offer opens nothing. */
    fun selectBundle(item: FlightBundleItem) {
        // The list shows one item per offer, in the offers' order.
        val offer = offers.getOrNull(state.value.model?.flightBundleList?.indexOf(item) ?: -1) ?: return
        if (item.bundleStatus == BundleStatus.UNAVAILABLE) return
        val flight = findFlight(offer)
        val bundles = offer.bundleInfoList.orEmpty().map { it.toUpgradableBundle(offer) }
        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                ManageBookingPrivoNexSelectionFragment.createNavigationEvent(
                    FlightBundleListUIModel(
                        departurePortCode = flight?.departureLocation?.portCode,
                        departureCity = flight?.departureLocation?.cityName,
                        arrivalPortCode = flight?.arrivalLocation?.portCode,
                        arrivalCity = flight?.arrivalLocation?.cityName,
                        flightDate = flight?.departureDateTime?.toLocalDate()?.toString(),
                        bundles = bundles,
                        selectedBundle = offer.segmentId?.let { selections[it] }
                    )
                )
            )
        }
    }

    /** The selection screen answers with the bundle picked for its flight. */
    override fun onActivityResult(result: g.a_2, requestCode: Int) {
        if (requestCode != SELECTION_REQUEST_CODE || result.b() != Activity.RESULT_OK) return
        val bundle = result.a()?.let { ManageBookingPrivoNexSelectionFragment.fromIntent(it) } ?: return
        val segmentId = bundle.flightSegmentId ?: return
        selections[segmentId] = bundle
        state.update {
            it.copy(model = buildModel(), amount = formatAmount(), canContinueToPayment = selections.isNotEmpty())
        }
    }

    fun onContinue() {
        dialogEvents.tryEmit(isInternational())
    }

    fun getCurrencies(): List<CurrencyUIModel> = currencies

    fun proceedToPayment() {
        val params = params ?: return
        if (selections.isEmpty()) return
        val picked = selections.values.toList()
        // The bundle upgrade's payment flow (its payment answers this summary).
        SsrFlowManager.getReservationInfo().flowType = 22
        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                ManageBookingPrivoNexPaymentSummaryFragment.createNavigationEvent(
                    PrivoNexPaymentSummaryModel(
                        pnrNo = params.pnrNo,
                        surname = params.surname,
                        pnrInfo = SsrFlowManager.getReservationInfo().paymentDetails,
                        reissueBundleList = picked.mapNotNull { it.flightReissueModel } + picked.mapNotNull { it.connectedFlightReissueModel },
                        selectedSsrList = params.selectedSsrList,
                        oldBundleIdBySegmentMap = offers.mapNotNull { offer -> offer.segmentId?.let { id -> findFlight(offer)?.bundleId?.let { id to it } } }.toMap(),
                        oldBundleFareIdBySegmentMap = offers.mapNotNull { offer -> offer.segmentId?.let { id -> offer.oldBundleFareId?.let { id to it } } }.toMap()
                    )
                )
            )
        }
    }

    private fun findFlight(offer: BundleOffer): PgsFlight? =
        SsrFlowManager.getReservationInfo().findFlight(offer.segmentId)

    private fun buildModel(): PrivoNexModel = PrivoNexModel(
        offers.map { offer ->
            val flight = findFlight(offer)
            val selected = offer.segmentId?.let { selections[it] }
            FlightBundleItem(
                originFlightInfo = flight?.departureLocation,
                dstFlightInfo = flight?.arrivalLocation,
                currentBundle = BundleUiModel(
                    bundleId = flight?.bundleId,
                    bundleName = flight?.bundleName,
                    bundleColor = flight?.bundleColorHex,
                    bundleDisplayMasterType = flight?.bundleDisplayMasterType
                ),
                selectedBundle = selected?.let {
                    BundleUiModel(it.bundleId, it.bundleName, it.bundleColor, it.offeredFare, it.totalOfferedFare, it.bundleDisplayMasterType)
                },
                bundleStatus = when {
                    selected != null -> BundleStatus.BUNDLE_SELECTED
                    offer.bundleInfoList.isNullOrEmpty() -> BundleStatus.UNAVAILABLE
                    else -> BundleStatus.AVAILABLE
                },
                isUnavailableMessage = offer.noBundleWarning?.let { TranslatableString(it) }
            )
        }
    )

    /** The sum of the picked bundles' offered fares, in the booking's currency. */
    private fun formatAmount(): String {
        val total = selections.values.fold(BigDecimal.ZERO) { sum, bundle -> sum + (bundle.totalOfferedFare ?: bundle.offeredFare)?.amount.orZero() }
        return FareAmount(currency = params?.currency, amount = total).formatAmount()
    }

    private fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

    /** A booking is international when one of its flights leaves one country for another. */
    private fun isInternational(): Boolean = SsrFlowManager.getReservationInfo().flights.any {
        it.departureLocation?.countryCode != it.arrivalLocation?.countryCode
    }

    private fun BundleInfo.toUpgradableBundle(offer: BundleOffer) = UpgradableBundleModel(
        flightSegmentId = offer.segmentId,
        connectedFlightSegmentId = offer.connectedFlightBundleOffer?.segmentId,
        bundleName = bundleName?.let { TranslatableString(it) },
        bundleColor = bundleColor,
        bundleId = bundleId,
        flightReissueModel = offer.pnrLegId?.let { leg -> bundleId?.let { ReissueBundle(leg, it, bundleFareKey.orEmpty()) } },
        connectedFlightReissueModel = offer.connectedFlightBundleOffer?.let { connected ->
            connected.pnrLegId?.let { leg -> bundleId?.let { ReissueBundle(leg, it, bundleFareKey.orEmpty()) } }
        },
        bundleSsrInfoModel = bundleSSRList.orEmpty().mapNotNull { ssr ->
            ssr.label?.let { label ->
                BundleSelectionBundleSSRInfoModel(TranslatableString(label), ssr.additionalInfoList.orEmpty().map { TranslatableString(it) })
            }
        },
        offeredFare = offeredFare?.let { FareAmount(it) },
        totalOfferedFare = totalOfferedFare?.let { FareAmount(it) },
        bundleLabel = bundleLabel?.let { TranslatableString(it) },
        hasRemainingTime = (offer.remainingTime ?: 0L) > 0L,
        bundleFareId = bundleFareId,
        pnrLegId = offer.pnrLegId,
        bundleDisplayMasterType = bundleDisplayMasterType,
    )

    companion object {
        /** The key the availability screen's navigation event puts its params under. */
        const val KEY_UI_MODEL = "KEY_UI_MODEL"
        private const val SELECTION_REQUEST_CODE = 65456
    }
}
