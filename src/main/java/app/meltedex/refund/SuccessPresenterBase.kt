package app.meltedex.refund

import analytics2.AnalyticsTracker
import analytics3.ScreenName
import app.base.dialog.BaseDialogPresenter
import app.localization.LocalizedStrings
import app.model3.CompleteSeatRefundResponse
import app.model3.SeatReissueResponse
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.meltedex.refund.transactionsummary.MelteDexTransactionSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R
import retrofit2.Call
import ui.meltedex.transactionsummary.MelteDexTransactionSummaryUIModel

/**
 * The success screen after a seat is refunded or reissued. The screen hands in the completed
 * response and the segment; on each resume the subclass works out the next step (get the boarding
 * pass again, buy a new seat or go home) and fills the texts, and the primary button carries out
 * that step.
 */
abstract class SuccessPresenterBase : BaseDialogPresenter<RefundSuccessView>() {

    enum class NextStep {
        GET_BARCODE,
        PURCHASE_NEW_SEAT,
        MAIN_MENU
    }

    var nextStep: NextStep = NextStep.MAIN_MENU

    var fromRefund: Boolean? = null
        private set
    var refundResponse: CompleteSeatRefundResponse? = null
        private set
    var reissueResponse: SeatReissueResponse? = null
        private set
    var segmentId: String? = null
        private set

    fun setFromRefund(fromRefund: Boolean?) {
        this.fromRefund = fromRefund
    }

    fun setCompleteSeatRefundResponse(response: CompleteSeatRefundResponse?) {
        refundResponse = response
    }

    fun setCompleteSeatReissueResponse(response: SeatReissueResponse?) {
        reissueResponse = response
    }

    fun setSegmentId(segmentId: String?) {
        this.segmentId = segmentId
    }

    abstract fun updateTitle()

    abstract fun updatePrimaryButtonText()

    abstract fun updateActionButtons()

    abstract fun updateRefundInfo()

    abstract fun updateBarcodeSection()

    abstract fun onPrimaryButtonClick()

    abstract fun determineNextStep()

    /**
     * The next step is decided first, since the primary button's text follows it.
     */
    open fun onResume() {
        determineNextStep()
        updateTitle()
        updatePrimaryButtonText()
        updateActionButtons()
        updateRefundInfo()
        updateBarcodeSection()
    }

    override fun onViewStarted() {
        super.onViewStarted()
        onResume()
    }

    /**
     * The boarding passes of passengers whose seats changed after check-in are deleted, and the
     * screen says so.
     */
    fun hasBarcodeDeletion(): Boolean? =
        (refundResponse?.seatRefundCheckinInfoList ?: reissueResponse?.seatRefundCheckinInfoList)
            ?.isNotEmpty()

    /**
     * Whether the reissue left passengers with seats given at check-in; null without a reissue
     * response.
     */
    fun hasNewSeats(): Boolean? = reissueResponse?.seatRefundCheckinInfoList?.isNotEmpty()

    open fun getScreenTitle(): String = LocalizedStrings.getString(R.string.melteDex_refundSuccess_title)

    fun trackScreenView() {
        AnalyticsTracker.trackScreenView(
            if (fromRefund != false) ScreenName.REFUND_SUCCESS else ScreenName.BUY_A_SEAT_PAYMENT_SUCCESS
        )
    }

    /**
     * Leaving the screen with back is not reported on its own; back goes home (see onBackPressed).
     */
    fun trackBackPress() {
    }

    fun trackActionButtonClick() {
        onPrimaryButtonClick()
    }

    fun trackTransactionSummaryClick() {
        view.onNavigationEvent(
            MelteDexTransactionSummaryActivity.createNavigationEvent(
                MelteDexTransactionSummaryUIModel(fromRefund = fromRefund != false, segmentId = segmentId)
            )
        )
    }

    fun trackTravelDetailsClick() {
        view.navigateBack()
    }

    fun navigateToMainMenu() {
        view.onNavigationEvent(HomePageActivity.createIntent())
    }

    fun navigateToPurchaseNewSeat() {
        view.onNavigationEvent(SeatActivity.createIntent(flightSegmentId = segmentId))
    }

    fun <T> subscribe(call: Call<T>) {
        executeRequest(call)
    }
}
