/*
 * Presenter for the extras step offering IFE, flex, insurance and, when the preorder flow is
 * enabled, meals. It reads the shared reservation from SsrFlowManager and the cart from
 * SsrCartManager. It opens modal screens with request codes and, when their results come back,
 * refreshes the OtherSsrFragment2 view model's sections. The primary action sends SSR requests,
 * and their event-bus responses chain a delete into an add and then a reservation reload.
 * Finishing the flow sends the IFE payload, fires analytics, posts a cart event and then navigates
 * to the payment summary.
 */
package app.ancillary2

import android.content.Intent
import app.analytics9.SsrAnalyticsEvent
import app.ancillary.AncillaryItem
import app.base.dialog.BaseDialogPresenter
import app.catering2.isPreorderFlowEnabled
import app.catering2.toCateringResponseModel
import app.common.result.ViewState
import app.events2.EventSink
import app.ife2.IfeOpenPresenter
import app.model3.IfeAvailabilityResponse
import app.model3.SsrType2
import app.model3.isCheckinCompleted
import app.network3.RetrofitProvider
import app.point.offer.SsrFlowPresenter
import app.reservation.SsrFlowManager
import app.util4.BooleanUtils
import app.util4.orZeroDecimal
import availability3.FlexUiModel
import analytics2.AnalyticsTracker
import api.dto.AddSsrRequest
import api.dto.CateringAvailabilityResponse
import api.dto.DeleteSsrRequest
import api.dto.SearchOtherSsrAvailabilityResponse
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.ssr.mealcompose.renvanex.presentation.RenvaNexFragment
import com.lorberix.mea.pegasus.ui.ssr.other.modal.OtherSsrComponentModalActivity
import ir.TaggedValue
import app.model3.TranslatableString
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import org.greenrobot.eventbus.Subscribe
import insurance.InsuranceUIModel
import ssr.other.modal.OtherSsrComponentModalUIModel

class OtherSsrPresenter(private val analyticsService: EventSink) :
    SsrFlowPresenter<FeeVisibilityView>(), SsrComponentView {

    /**
     * Availability data used to build the modal model; its IFE part is replaced whenever the IFE
     * modal returns with data.
     */
    var selection: SearchOtherSsrAvailabilityResponse? = null
    /**
     * Only a ViewState.Success value lets openRenvaNex navigate; any other state, or null, makes
     * the meal entry do nothing.
     */
    var mealResult: ViewState<CateringAvailabilityResponse>? = null
    var pendingDestinationId: String? = null

    override fun getSsrType(): SsrType2 = SsrType2.NONE

    override fun getDefaultFlowType(): SsrFlowType = SsrFlowType.BOOKING

    override fun getEventTag(): String = "booking_ssr_other"

    /**
     * Evaluated once, when the presenter is built. These types drive every add and delete request
     * and every cart purge here, whatever list a caller passes in.
     */
    private val ssrTypes: List<SsrType2> = if (isPreorderFlowEnabled()) {
        listOf(SsrType2.IFE, SsrType2.FLEX, SsrType2.MEAL)
    } else {
        listOf(SsrType2.IFE, SsrType2.FLEX)
    }

    override fun getSsrFlowTitle(): String = ""

    override fun getSsrFlowSubtitle(): String = ""

    override fun isSsrEnabledForFlow(): Boolean = false

    override fun isSsrBookable(): Boolean = false

    /**
     * True only when the cart has no IFE or FLEX items, no fare has code INSURANCE_FEE, and
     * shouldShowMeal holds. Null fares count as no insurance through orTrue. Example: an empty
     * cart, fares without insurance and preorder disabled give true.
     */
    override fun isSsrPointSwitchEnabled(): Boolean {
        val hasExisting = SsrCartManager.findItems(SsrType2.IFE).isNotEmpty() ||
            SsrCartManager.findItems(SsrType2.FLEX).isNotEmpty()
        if (hasExisting) return false
        val insuranceNotSelected = BooleanUtils.orTrue(
            SsrFlowManager.reservationInfo.fares
                ?.none { it.code == "INSURANCE_FEE" }
        )

        return insuranceNotSelected && shouldShowMeal()
    }

    override fun isSsrSelectionRequired(): Boolean = true

    /**
     * Asks the summary view model to validate the selections; a missing view model counts as not
     * visible.
     */
    val isSummaryVisible: Boolean
        get() {
            val summaryFragment = createViewModel(OtherSsrFragment2::class.java)

            return BooleanUtils.orFalse(summaryFragment?.validateSelections())
        }

    /**
     * Navigation comes last, so the IFE payload, the analytics events and the cart event are all
     * sent before the screen is left.
     */
    override fun onSsrFlowFinished() {
        createViewModel(IfeOpenPresenter::class.java)?.sendPayloadWithProceed()
        trackPurchase()
        trackContinueFlightSummary()
        trackSuccess()
        submitPayment()
        completeFlow()
    }

    override fun onSsrSkipped() {
    }

    override fun showLoading() {
        updateSsrState()
    }

    override fun onSsrSaved() {
        refreshIfNeeded()
    }

    override fun onSsrDisabled(disableReason: TranslatableString) {
        showPointSwitchDisabled(disableReason)
    }

    /** The other-SSR step is the last one: it leaves for the payment summary. */
    private fun completeFlow() {
        view.onNavigationEvent(PaymentSummaryActivity.newInstance())
    }

    fun trackContinueFlightSummary() {
        trackSsrSelections("Continue Flight Summary", arrayListOf("ID_IFE", "ID_FLEX", "ID_INSURANCE"))
    }

    fun trackPurchase() {
        trackSsrSelections("Purchase", arrayListOf("ID_IFE", "ID_FLEX", "ID_INSURANCE"))
    }

    fun trackSuccess() {
        trackSsrSelections("Success", arrayListOf("ID_IFE", "ID_FLEX", "ID_INSURANCE"))
    }

    /**
     * Each ID is mapped to its fare code, and the first fare with that code supplies the amount.
     * IDs with no matching fare, or with no label, are skipped, so only extras that are priced on
     * the reservation are reported.
     */
    fun trackSsrSelections(action: String, codeList: java.util.ArrayList<String>) {
        codeList.forEach { selection ->
            val fareResponse = SsrFlowManager.reservationInfo.fares?.firstOrNull { fare ->
                fare.code == when (selection) {
                    "ID_IFE" -> "IFE_FEE"
                    "ID_FLEX" -> "FLEX_AMOUNT"
                    "ID_INSURANCE" -> "INSURANCE_FEE"
                    else -> null
                }
            } ?: return@forEach

            val optionLabel = when (selection) {
                "ID_IFE" -> "IFE"
                "ID_FLEX" -> "Flex"
                "ID_INSURANCE" -> "Insurance"
                else -> return@forEach
            }

            // The fare amount is converted with toLong before it is sent.
            AnalyticsTracker.trackOtherSsr(
                action,
                optionLabel,
                fareResponse.amount.amount.toLong()
            )
        }
    }

    /**
     * The ssrTypeList argument is ignored; the request is always built from this presenter's
     * ssrTypes and the BOOKING flow type.
     */
    override fun buildAndGetAddRequest(ssrTypeList: List<SsrType2>): AddSsrRequest? {
        return SsrFlowManager.buildAddRequest(ssrTypes, getDefaultFlowType())
    }

    override fun buildAndGetAddDeleteRequestPair(flowType: SsrFlowType?, ssrTypes: List<SsrType2>): Pair<DeleteSsrRequest?, AddSsrRequest?> {
        // The parameter ssrTypes shadows the field, so this.ssrTypes is used for the delete half.
        // The add half ignores the list in any case.
        return SsrFlowManager.buildSsrCodeList(this.ssrTypes) to buildAndGetAddRequest(ssrTypes)
    }

    override fun onPrimaryAction() {
        // Nothing is sent until the summary view model reports valid selections.
        if (!isSummaryVisible) {
            return
        }

        sendSsrRequestIfNeeded(SsrFlowType.BOOKING)
    }

    /**
     * Receives event-bus responses that have no body and routes them by tag.
     */
    @Subscribe
    override fun onEmptySuccessResponse(response: TaggedValue) {
        when (response.tag) {
            "TAG_DELETE_SSR_POINT_SWITCH" -> {
                // After a point-switch delete, the purged cart is followed by a reservation reload
                // under the point-switch tag.
                SsrCartManager.purgeRemovedTypes(ssrTypes)
                addReservationInfoRequest("TAG_RESERVATION_DETAILS_REQUEST_POINT_SWITCH")
            }
            "TAG_DELETE_SSR" -> {
                SsrCartManager.purgeRemovedTypes(ssrTypes)

                // After a plain delete, an add follows only if there is something to add;
                // otherwise the reservation is reloaded straight away.
                val addRequest = buildAndGetAddRequest()
                if (addRequest != null) {
                    val api = RetrofitProvider.getApi(SSRApi::class)
                    executeRequest(
                        api.addSsr(addRequest),
                        "TAG_ADD_SSR",
                        false
                    )
                } else {
                    addReservationInfoRequest()
                }
            }
            else -> {
                // Any other tag, including the add response, removes these types from the cart and
                // reloads the reservation.
                SsrCartManager.removeSsrTypes(ssrTypes)
                addReservationInfoRequest()
            }
        }
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        when (requestCode) {
            65525 -> {
                if (resultCode == "OKAY") {
                    createViewModel(OtherSsrFragment2::class.java)?.refreshSections(false)
                }
            }
            65473 -> {
                if (resultCode == "OKAY") {
                    createViewModel(OtherSsrFragment2::class.java)?.refreshSections(false)
                }
            }
            // For the IFE modal, the returned IFE model is copied into selection even when the
            // result is not OKAY. Only OKAY marks the selection as updated.
            65474 -> {
                if (data != null) {
                    var getUiModelFromIntent = OtherSsrComponentModalActivity.getUiModelFromIntent(data)
                    // If selection is null it stays null, and the returned IFE data is dropped.
                    selection = selection?.copy(ife = getUiModelFromIntent?.ifeResponseModel?.toResponse())
                    if (resultCode == "OKAY") {
                        createViewModel(OtherSsrFragment2::class.java)?.refreshSections(
                            false,
                            true,
                            BooleanUtils.orFalse(getUiModelFromIntent?.errorState)
                        )
                    } else {
                        createViewModel(OtherSsrFragment2::class.java)?.refreshSections(
                            initialDisplay = false,
                            selectionUpdated = false,
                            errorState = BooleanUtils.orFalse(getUiModelFromIntent?.errorState)
                        )
                    }
                }
            }
            65472 -> {
                if (data != null && resultCode == "OKAY") {
                    var uiModel = OtherSsrComponentModalActivity.getUiModelFromIntent(data)
                    // The button is enabled only when the modal reports selectionUpdated as false.
                    // A missing model or a missing flag disables it.
                    getView().setButtonEnabled(BooleanUtils.orFalse(uiModel?.selectionUpdated?.not()))
                    createViewModel(OtherSsrFragment2::class.java)
                        ?.refreshSections(false)
                }
            }
        }
    }

    fun onDestinationSelected(destinationId: String) {
        // The meal entry opens the meal screen; every other ID opens the shared modal.
        if (destinationId == "ID_MEAL") {
            openRenvaNex()
        } else {
            openOtherSsrModal(destinationId)
        }
    }

    fun openOtherSsrModal(destinationId: String?) {
        // These request codes are the ones onActivityResultReceived matches: IFE gives 65474, flex
        // gives 65473, and any other ID, including null, gives 65472.
        val requestCode = when (destinationId) {
            "ID_IFE" -> 65474
            "ID_FLEX" -> 65473
            else -> 65472
        }

        // Builds the model for all three sections whichever one was chosen. The flex model has its
        // status and checkboxes refreshed before display, and insurance is flagged as selected
        // when an INSURANCE_FEE fare exists.
        val componentModel = OtherSsrComponentModalUIModel(
            ifeResponseModel = selection?.ife?.let(::IfeAvailabilityResponse),
            flexUIModel = selection?.flex?.let { flex ->
                FlexUiModel(flex).apply {
                    refreshFlexStatus()
                    updateCheckboxes()
                }
            },
            insuranceUIModel = InsuranceUIModel(
                selection?.insurance,
                selection?.insuranceStatus,
                BooleanUtils.orFalse(
                    SsrFlowManager.reservationInfo.fares?.any {
                        it.code == "INSURANCE_FEE"
                    }
                )
            )
        )

        getView().onNavigationEvent(
            OtherSsrComponentModalActivity.createIntent(
                destinationId.orEmpty(),
                requestCode,
                componentModel
            )
        )
    }

    fun openRenvaNex() {
        // A failed or loading meal result makes this a no-op.
        val successState = mealResult as? ViewState.Success<CateringAvailabilityResponse>
        successState?.let {
            getView().onNavigationEvent(RenvaNexFragment.createScreen(it.data.toCateringResponseModel()))
        }
    }

    fun updateContinueButton() {
        getView().setVisible(isSsrPointSwitchEnabled())
    }

    /**
     * A checked-in segment makes this false even if no meals are in the cart. Otherwise it is true
     * only when the cart holds no MEAL items.
     */
    fun isRenvaNexEmpty(): Boolean {
        // CHECK-IN TRUMPS
        val hasCheckedInFlight = SsrFlowManager.reservationInfo
            .segments
            .orEmpty()
            .any { it.isCheckinCompleted() }
        if (hasCheckedInFlight) return false

        val hasUnremovedMeals = SsrCartManager
            .findItems(SsrType2.MEAL)
            .isNotEmpty()
        return !hasUnremovedMeals
    }

    /**
     * Meals always show when preorder is disabled. With preorder enabled, a cart holding a meal,
     * or a checked-in segment, hides them.
     */
    fun shouldShowMeal(): Boolean {
        return !isPreorderFlowEnabled() || isRenvaNexEmpty()
    }

    fun MutableList<AncillaryItem>.addCartLines() {
        // Works on cart copies and keeps IFE and FLEX items that are not marked REMOVE. Each one
        // becomes a line with its segment ID and fare amount, and a missing fare gives zero.
        val ifeAndFlexSsrList = SsrCartManager
            .filterCartCopies { it.status != SSRCartItem.Status.REMOVE && it.type in listOf(SsrType2.IFE, SsrType2.FLEX) }
            .map { ssrCartItem: SSRCartItem ->
                when (ssrCartItem.type) {
                    SsrType2.IFE -> AncillaryItem.IFE(
                        ssrCartItem.segmentId,
                        ssrCartItem.fare?.amount.orZeroDecimal().toString(),
                    )

                    SsrType2.FLEX -> AncillaryItem.Flex(
                        ssrCartItem.segmentId,
                        ssrCartItem.fare?.amount.orZeroDecimal().toString(),
                    )

                    SsrType2.SEAT,
                    SsrType2.MEAL,
                    SsrType2.BAGGAGE,
                    SsrType2.EQUIPMENT,
                    SsrType2.NONE,
                    SsrType2.WCH -> null
                }
            }

        // The fold drops the null entries produced for the other types and keeps the cart order.
        addAll(ifeAndFlexSsrList.fold(mutableListOf()) { acc, ssr ->
            if (ssr != null) {
                acc.add(ssr)
            }
            acc
        })
    }

    fun MutableList<AncillaryItem>.addInsuranceLine() {
        // Without an INSURANCE_FEE fare no insurance lines are added.
        val insuranceFee = SsrFlowManager.reservationInfo
            .fares
            ?.firstOrNull { it.code == "INSURANCE_FEE" }
            ?: return

        // Adds one insurance line per segment, each with the same fee and the passenger count.
        // Example: two segments and three passengers give two lines, each with count 3.
        addAll(SsrFlowManager.reservationInfo.segments.orEmpty().map {
            AncillaryItem.Insurance(
                it.segmentId,
                insuranceFee.amount.amount.toString(),
                SsrFlowManager.reservationInfo.passengers.size
            )
        })
    }

    fun submitPayment() {
        // Insurance lines come first, followed by IFE and flex lines.
        val cartItems = buildList<AncillaryItem> {
            addInsuranceLine()
            addCartLines()
        }
        // No event is sent when there is nothing to report.
        if (cartItems.isEmpty()) return
        analyticsService.onStateEvent(
            SsrAnalyticsEvent.SsrItemAddToCartEvent(
                SsrFlowManager.reservationInfo.departureFlight,
                SsrFlowManager.reservationInfo.returnFlight,
                SsrFlowManager.reservationInfo.totalFare,
                SsrFlowManager.reservationInfo.pnrInfo,
                PaymentOperationType.SELLPNR,
                cartItems
            )
        )
    }

}
