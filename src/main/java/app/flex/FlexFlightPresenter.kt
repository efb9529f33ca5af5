/*
 * Drives the flex selection screen shown inside a parent SSR modal. showFlex stores the incoming
 * FlexUiModel, builds the list of items and opens the flex destination. Each card's toggle calls
 * applyFlexSelection, which adds or removes cart items, writes the checkbox state back into the
 * stored model and asks the parent to update its save button and amount. Closing, either directly
 * or by back press, refreshes the parent and sends a view event listing the flex items still in
 * the cart.
 */
package app.flex

import app.ancillary.AncillaryItem
import analytics2.AnalyticsTracker
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.renbefen.pegasus.R
import app.localization.LocalizedStrings
import cart.SsrCartManager
import app.reservation.SsrFlowManager
import app.util4.orZeroDecimal
import app.model3.Flex
import app.model3.FareAmount
import app.model3.PgsFlight
import app.model3.PgsPnrInfo as PnrInfo
import app.model3.SsrType2 as SsrType
import ssr.other.modal.OtherSsrComponentModalPresenter
import app.base.dialog.BaseDialogPresenter
import availability3.FlexUiModel
import app.events2.EventSink
import app.analytics9.SsrAnalyticsEvent

/**
 * Presenter of the flex selection modal
 */
class FlexFlightPresenter constructor(private val analyticsService: EventSink) : BaseDialogPresenter<FlexFlightView>() {
    /**
     * Set only by showFlex. Until then it is null, and the state writes in applyFlexSelection do
     * nothing.
     */
    private var currentUiModel: FlexUiModel? = null


    /**
     * The cast runs on each access and throws ClassCastException if the parent presenter is of
     * another type.
     */
    private val modalPresenter: OtherSsrComponentModalPresenter
        get() = parentPresenter as OtherSsrComponentModalPresenter

    fun spotFlexScreenName(): String {
        return "pegasus-spot-flex"
    }
    fun flexOpenEventName(): String {
        return "pegasusFlexOpen"
    }
    fun trackFlexSelection() {
        val departureFlight: PgsFlight? = SsrFlowManager.getReservationInfo().departureFlight
        val returnFlight: PgsFlight? = SsrFlowManager.getReservationInfo().returnFlight
        val totalFare: FareAmount? = SsrFlowManager.getReservationInfo().priceInfo
        val pnrInfo: PnrInfo? = SsrFlowManager.getReservationInfo().pnrInfo
        // The operation type is fixed for every event sent from here.
        val operationType: PaymentOperationType = PaymentOperationType.SELLPNR

        // Cart items of type FLEX that are not marked REMOVE become one entry each, holding the
        // segment id (empty when null) and the fare amount as text.
        val addedFlexes: List<AncillaryItem.Flex> = SsrCartManager.filterCartCopiesByType(SsrType.FLEX) { it.status != SSRCartItem.Status.REMOVE }.map { sc ->
            AncillaryItem.Flex(sc.segmentId ?: "", sc.fare?.amount.orZeroDecimal().toString())
        }
        analyticsService.onStateEvent(
                SsrAnalyticsEvent.ViewSsrItemEvent(
                        departureFlight, returnFlight, totalFare, pnrInfo, operationType, addedFlexes
                )
        )
    }

    fun openFlexPage() {
        view.openUrl(LocalizedStrings.getString(R.string.ssr_flex_flexPage_url))
    }

    /**
     * Shows the flex items and opens the flex destination of the modal
     */
    fun showFlex(uiModel: FlexUiModel) {
        // Stored before the items are built, so card callbacks update this same model.
        currentUiModel = uiModel
        with(view) {
            showModels(buildUiModels(uiModel))
        }
        // TODO add analytic event
        modalPresenter?.openDestination("ID_FLEX")
    }

    fun closeFlexModal() {

        // The parent is refreshed before the view event is sent.
        modalPresenter.refreshModal()
        trackFlexSelection()
    }

    private fun trackFlexAdded(totalFlexFare: Long, isDepartureFlex: Boolean) {
        with(AnalyticsTracker) {
            // The label depends only on which leg was toggled, not on the fare.
            val label = if (isDepartureFlex) "Departure Flight" else "Returning Flight"
            trackOtherSsr("Add Flex", label, totalFlexFare)
        }
    }

    override fun onBackPressed(): Boolean {
        // Close steps run before the base back handling, and the base result is returned
        // unchanged.
        closeFlexModal()
        return super.onBackPressed()
    }

    fun applyFlexSelection(flex: Flex?, shouldBeAdded: Boolean, isDeparture: Boolean) {
        var totalFlexFare = 0L
        // Each leg fare is applied to every passenger. With 2 legs at 50 each and 3 passengers, 6
        // items are added and the total is 300. Any fractional part of an amount is dropped by
        // toLong.
        flex?.legFareList?.forEach { fare ->
            SsrFlowManager.getReservationInfo().passengers.forEach {
                val ssrCartItem = SSRCartItem(it.passengerId, SsrType.FLEX, "ADD FLEX", null, null, fare.segmentId, fare.fare)
                if (shouldBeAdded) {
                    SsrCartManager.addItem(ssrCartItem)
                    totalFlexFare += fare.fare.amount.toLong()
                } else SsrCartManager.removeItem(ssrCartItem)
            }
        }
        // Only additions raise the total, so removals and a null flex send no add event.
        if (totalFlexFare != 0L)
            trackFlexAdded(totalFlexFare, isDeparture)
        // The checkbox flag follows shouldBeAdded even when flex was null.
        if (isDeparture) {
            currentUiModel?.departureCheckboxChecked = shouldBeAdded
        } else {
            currentUiModel?.returnCheckboxChecked = shouldBeAdded
        }
        currentUiModel?.updateFlexStatus()
        modalPresenter.updateSaveButtonState()
        modalPresenter.updateInsuranceAmount()
    }

    private fun buildUiModels(uiModel: FlexUiModel?): List<FlexListItemModel> {

        // A null model yields an empty list.
        uiModel ?: return emptyList()
        val flex = FlexNativeModel("SSR_flex_native")
        // run makes this the Flex, so the card's callback applies that same flex, with it being
        // the new checked state.
        val departureFlex = uiModel.departureFlex?.run {
            FlexFlightCardUIModel(this, uiModel.departureCheckboxChecked) { applyFlexSelection(this, it, true) }
        }
        val returnFlex = uiModel.returnFlex?.run {
            FlexFlightCardUIModel(this, uiModel.returnCheckboxChecked) { applyFlexSelection(this, it, false) }
        }

        // listOfNotNull drops a missing departure or return card. The order stays image,
        // departure, return, info.
        return listOfNotNull(
                flex,
                departureFlex,
                returnFlex,
                FlexInfoItemModel { openFlexPage() }
        )
    }
}
