/*
 * Runs seat selection for reissuing seats after check-in, priced through the reissue API before
 * the refund screen. The primary action publishes the shown leg's seats, shows loading and sends a
 * seat reissue calculation built from the seat passenger presenter's summary entries. The
 * CalculateSsrReissueResponse event subscriber dismisses that loading, stores the summary entries,
 * invoice and total fare, and opens the refund screen in reissue-summary mode. Both steps cast
 * activePresenter to SeatPassengerPresenter, which throws ClassCastException for any other
 * presenter type.
 */
package app.seat.inject

import api.dto.CalculateSeatReissueRequest
import api.dto.CalculateSsrReissueResponse
import currency2.CurrencyHelper
import app.meltedex.MelteDexRefundModalType
import app.meltedex.MelteDexRefundUiModel
import app.meltedex.SessionStore
import app.localization.LocalizedStrings.getString
import app.model3.PgsFlight
import app.model3.SeatReissue
import app.model3.SsrReissueResponse
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.ReissueApi
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundActivity
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatPassengerPresenter
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe

class MelteDexReissuePresenter : BaseSeatSelectionPresenter() {

    override fun getSsrFlowTitle(): String = ""

    override fun showSeatSelection() {
        // The proceed label appears only once every passenger has a seat in the cart; until then
        // the offer is refreshed.
        if (allSeatsSelected()) {
            view.showText(getString(R.string.melteDex_reissueSeatSelection_proceed_button))
        } else {
            view.refreshOffer()
        }
    }

    override fun getSsrFlowSubtitle() = ""
    override fun getDefaultFlowType() = SsrFlowType.AFTER_CHECK_IN

    override fun onSsrSaved() {}

    /**
     * A known segment id limits the list to that segment; a null or unknown id gives every
     * reservation segment in index order.
     */
    override fun getFlightList(flightSegmentId: String?, navigationSource: Int): List<PgsFlight> = SsrFlowManager.reservationInfo
        .findSegmentById(flightSegmentId)?.let { listOf(it) }
        ?: (0 until SsrFlowManager.reservationInfo.totalSegmentCount).map { SsrFlowManager.reservationInfo.getSegment(it) }

    override fun isSsrBookable() = false

    override fun shouldShowSsrScreen() = false

    override fun onViewStarted() {
        // Runs before super.onViewStarted, so the base start already sees the restored currency.
        CurrencyHelper.restorePreviousCurrency()
        super.onViewStarted()
    }

    fun allSeatsSelected(): Boolean {
        // Null passengerIds gives false. E.g. three passengers and three active cart items of the
        // SSR type give true; if one is marked REMOVE, 2 against 3 gives false.
        val passengerIdsList = passengerIds
        return passengerIdsList != null &&
            SsrCartManager.filterCartCopiesByType(getSsrType()) { it.isNotRemoved }.size == passengerIdsList.size
    }

    @Subscribe
    fun onCalculateSsrReissueResponse(response: CalculateSsrReissueResponse) {
        loadingScreenDisplayer.dismiss()
        // Stored before the refund model is built, which reads them back as SeatReissue items.
        SeatReissueStore.setReissueList((activePresenter as SeatPassengerPresenter).buildSummaryEntries())
        val ssrReissueResponse = SsrReissueResponse(response)
        // The reservation's price becomes the total fare amount, or null when the response has no
        // total fare.
        SsrFlowManager.reservationInfo.priceInfo = ssrReissueResponse.totalFare?.amount
        SessionStore.setInvoiceResponse(response)
        view.onNavigationEvent(
            MelteDexRefundActivity.buildIntent(
                MelteDexRefundUiModel(
                    flightSegmentId = activePresenter.currentFlight.segmentId,
                    modalType = MelteDexRefundModalType.REISSUE_SUMMARY,
                    passengerIds = passengerIds,
                    seatReissueList = SeatReissueStore.getReissueList().map { SeatReissue(it) }
                ),
            ),
        )
    }

    override fun onPrimaryAction() {
        // The shown leg's picks are kept, as the seat step's continue keeps them: the summary lists them as the new seats.
        activePresenter.publishPassengerSeatState(activePresenter.currentFlightIndex)
        showLoading()
        // The pnr id falls back to an empty string, and the currency is whatever CurrencyHelper
        // holds when the action runs.
        enqueueCall(
            RetrofitProvider.getApi<ReissueApi>()
                .calculateSeatReissue(
                    CalculateSeatReissueRequest(
                        pnrId = SsrFlowManager.reservationInfo.paymentDetails?.pnrId.orEmpty(),
                        currency = CurrencyHelper.selectedCurrency,
                        seatReissueList = (activePresenter as SeatPassengerPresenter).buildSummaryEntries()
                    ),
                ),
        )
    }

    override fun updateBottomText(flightPosition: Int) = showSeatSelection()

    companion object {
        // Cart copies with status REMOVE are left out of the seat count.
        private val SSRCartItem.isNotRemoved
            get() = status != SSRCartItem.Status.REMOVE
    }
}
