/*
 * Runs the seat refund screen: a list, a proceed button and an optional terms panel, all driven by
 * a presenter picked from an injected map according to the modal type in the launch model. As the
 * view, the activity receives list items, totals, button text and invoice data from the presenter.
 * It forwards proceed clicks, the toolbar close action and invoice confirmation back to the
 * presenter. Shown invoice data is kept until dismissed, and clearItems ends the screen with
 * RESULT_OK.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.setVisible
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.renbefen.pegasus.R
import app.model3.InvoiceInfo
import app.meltedex.BaseUiModel
import app.meltedex.MelteDexRefundAdapter
import app.meltedex.MelteDexRefundBaseActivity
import app.meltedex.MelteDexRefundDialogListener
import app.meltedex.MelteDexRefundModalType
import app.meltedex.MelteDexRefundTotalAmountUiModel
import app.meltedex.MelteDexRefundUiModel
import app.meltedex.MelteDexRefundView
import app.invoice.InvoiceInfoUiModel
import app.navigation5.ActivityNavigationEvent
import app.ui.payment.TermsLinksPanel as TermsLinksWithPadding
import app.reservation.SsrFlowManager

class MelteDexRefundActivity : MelteDexRefundBaseActivity<MelteDexRefundView, SeatRefundBasePresenter>(), MelteDexRefundView, MelteDexRefundDialogListener {

    companion object {

        /**
         * Packs the model under KEY_MODEL, the same key the model property reads back, and returns
         * a navigation event for this activity instead of starting it.
         */
        fun buildIntent(melteDexRefundUiModel: MelteDexRefundUiModel): ActivityNavigationEvent {
            val bundle = Bundle().apply {
                putParcelable("KEY_MODEL", melteDexRefundUiModel)
            }
            return ActivityNavigationEvent(MelteDexRefundActivity::class.java, bundle)
        }

    }

    //region Properties
    @BindView(R.id.proceedButton)
    lateinit var proceedButton: PGSButton

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.termsAndConditionsComposeView)
    lateinit var termsAndConditionsComposeView: ComposeView

    /**
     * Read lazily on first use and null when the extra is missing; every later read goes through
     * model?. and tolerates that.
     */
    private val model by lazy { intent.getParcelableExtra<MelteDexRefundUiModel>("KEY_MODEL") }

    private val adapter by lazy { MelteDexRefundAdapter(this) }

    // Picks the presenter matching the modal type, falling back to a default one
    private val typePresenter: SeatRefundBasePresenter by lazy {
        // A null model or any unlisted type, including SEAT_UNAVAILABLE, maps to the unavailable
        // key. When the map has no entry for the key, a new MelteDexRefundUnavailableFragment is
        // used. presenterMap must be set before this is first read.
        val key = when (model?.modalType) {
            MelteDexRefundModalType.DETAIL -> "EASY_SEAT_REFUND_TYPE_DETAIL"
            MelteDexRefundModalType.SUMMARY -> "EASY_SEAT_REFUND_TYPE_SUMMARY"
            MelteDexRefundModalType.REISSUE_SUMMARY -> "EASY_SEAT_REFUND_TYPE_REISSUE_SUMMARY"
            else -> "EASY_SEAT_REFUND_TYPE_SEAT_UNAVAILABLE"
        }
        presenterMap[key] ?: MelteDexRefundUnavailableFragment()
    }

    lateinit var presenterMap: Map<String, @JvmSuppressWildcards SeatRefundBasePresenter>

    /**
     * Last invoice shown in the form, converted with toPgsInvoiceInfo. getInvoiceInfo returns it,
     * and onDismiss resets it to null.
     */
    private var termsModel: InvoiceInfo? = null

    //endregion

    //region Abstract implementation
    override fun setSwitchEnabled(enabled: Boolean) {
        proceedButton.isEnabled = enabled
    }

    override fun setSeatSwitchVisible(visible: Boolean) {
        proceedButton.setVisible(visible)
    }

    /**
     * Expects the seat selection row to be the last adapter item and the cancel switch row the one
     * before it. The cast throws if that position is not currently laid out.
     */
    override fun getSeatSelectionViewHolder(): MelteDexRefundSeatSelectionComponentViewHolder =
        recyclerView.findViewHolderForLayoutPosition(adapter.itemCount - 1) as MelteDexRefundSeatSelectionComponentViewHolder

    override fun getCancelSeatSwitchViewHolder(): MelteDexRefundCancelSeatSwitchViewHolder =
        recyclerView.findViewHolderForLayoutPosition(adapter.itemCount - 2) as MelteDexRefundCancelSeatSwitchViewHolder

    /**
     * Hands the presenter the passenger ids and the seat reissue list, mapped to responses and
     * collected into an ArrayList; both are null for a null model.
     */
    override fun createPresenter() = typePresenter.apply {
        setPassengerIds(model?.passengerIds)
        setPassengers(model?.seatReissueList?.map { it.toResponse() }?.toCollection(ArrayList()))
    }

    override fun clearItems() {
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun showItems(itemList: List<BaseUiModel>) = adapter.replaceItems(itemList)

    override fun showText(text: String) {
        proceedButton.setText(text)
    }

    override fun showRefundTotalAmount(model: MelteDexRefundTotalAmountUiModel) =
        adapter.updateTotalAmount(model)

    override fun showInvoiceForm(model: InvoiceInfoUiModel) {
        adapter.updateInvoiceInfo(model)
        termsModel = model.toPgsInvoiceInfo()
    }

    override fun getFlightSegmentIdText(): String? = model?.flightSegmentId

    override fun getLayoutResId() = R.layout.activity_easy_seat_refund

    override fun getInvoiceInfo() = termsModel

    override fun onDismiss() {
        termsModel = null
    }
    //endregion

    //region Overridden
    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        toolbar.apply {
            setTitle(presenter.getScreenTitle())
            // Only SEAT_UNAVAILABLE hides the toolbar, and only that type registers the close icon
            // routed to presenter.onCloseClick.
            setToolbarVisibleState(model?.modalType != MelteDexRefundModalType.SEAT_UNAVAILABLE)
            if (model?.modalType == MelteDexRefundModalType.SEAT_UNAVAILABLE) {
                setImageAction(R.drawable.ic_close_24, presenter::onCloseClick)
            }
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MelteDexRefundActivity)
            adapter = this@MelteDexRefundActivity.adapter
        }
        // DETAIL hides the terms panel; every other type renders the Compose terms links, whose
        // clicked URLs open through openUrl.
        if (model?.modalType == MelteDexRefundModalType.DETAIL) {
            termsAndConditionsComposeView.setVisible(false)
        } else {
            termsAndConditionsComposeView.apply {
                setContent {
                    TermsLinksWithPadding(onUrlClick = { address ->
                        openUrl(address)
                    })
                }
            }
        }
        // Reservation info, when present, goes to SsrFlowManager before onLoad. onLoad runs only
        // after the list and the terms panel are set up.
        model?.reservationInfo?.let {
            SsrFlowManager.updateReservationInfo(it)
        }
        presenter.onLoad()
    }

    /**
     * Dialog listener callback for the invoice form row, which invokes onConfirm when its form is
     * hidden; here it makes the presenter open invoice entry.
     */
    override fun onConfirm() {
        presenter.openInvoice()
    }
    //endregion

    //region Clicks
    @OnClick(R.id.proceedButton)
    fun onProceedButtonClick() {
        presenter.onProceed()
    }
    //endregion
}
