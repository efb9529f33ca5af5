/*
 * Shows the outcome screen after a seat refund or reissue. It is driven by a RefundSuccessUiModel
 * that createNavigationEvent puts in the launch bundle and the model property reads back. The
 * model's fromRefund flag selects the presenter from the injected map and also decides which
 * adapter fills the seat list. The presenter is configured from the model in createPresenter and
 * then pushes texts and visibility through the RefundSuccessView setters. Button clicks and back
 * presses only forward tracking calls to the presenter.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund.success

import android.os.Bundle
import app.core.ViewStateHolder
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import animation.setVisible
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import app.meltedex.refund.AutoAssignedSeatAdapter
import app.meltedex.refund.MelteDexRefundSuccessBaseActivity
import app.meltedex.refund.NewSeatAdapter
import app.meltedex.refund.RefundSuccessPresenter
import app.meltedex.refund.RefundSuccessUiModel
import app.meltedex.refund.RefundSuccessView
import app.meltedex.refund.SuccessPresenterBase
import app.flow2.ResourceUtils
import app.model3.PassengerSsr
import app.model3.SeatRefundCheckinInfo
import app.navigation5.ActivityNavigationEvent
import app.reservation.SsrFlowManager
import app.seat.inject.SeatReissueStore
import app.util4.BooleanUtils
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import pegasus.parametric.text.ParametricLocalizedTextModel

class MelteDexRefundSuccessActivity :
    MelteDexRefundSuccessBaseActivity<RefundSuccessView, SuccessPresenterBase>(), RefundSuccessView {

    /**
     * Must be assigned before createPresenter first touches successPresenter; otherwise reading
     * this lateinit property throws.
     */
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards SuccessPresenterBase>

    @BindView(R.id.activity_easy_seat_refund_success_button_action)
    lateinit var buttonAction: PGSButton

    @BindView(R.id.activity_easy_seat_refund_success_button_transaction_summary)
    lateinit var buttonTransactionSummary: PGSButton

    @BindView(R.id.activity_easy_seat_refund_success_button_travel_details)
    lateinit var buttonTravelDetails: PGSButton

    @BindView(R.id.activity_easy_seat_refund_success_card_view_barcode_information_text_area)
    lateinit var cardViewBarcodeInformationArea: CardView

    @BindView(R.id.activity_easy_seat_refund_success_card_view_information_text_area)
    lateinit var cardViewInformationArea: CardView

    @BindView(R.id.activity_easy_seat_refund_success_linear_layout_auto_assigned_seats_area)
    lateinit var containerAutoAssignedSeatsArea: LinearLayout

    @BindView(R.id.activity_easy_seat_refund_success_recycler_view_auto_assigned_seats)
    lateinit var recyclerViewAssignedSeats: PGSRecyclerView

    @BindView(R.id.activity_easy_seat_refund_success_text_view_assigned_subtitle)
    lateinit var textViewAssignedSubtitle: PGSTextView

    @BindView(R.id.activity_easy_seat_refund_success_text_view_barcode_information_area_text)
    lateinit var textViewBarcodeInformationAreaText: PGSTextView

    @BindView(R.id.activity_easy_seat_refund_success_text_view_information_label)
    lateinit var textViewInformation: PGSTextView

    @BindView(R.id.activity_easy_seat_refund_success_text_view_title)
    lateinit var textViewTitle: PGSTextView

    private val model: RefundSuccessUiModel? by lazy {
        // Null when the extra is absent, and every use below goes through model?. to handle that.
        intent.getParcelableExtra<RefundSuccessUiModel>("KEY_MODEL")
    }

    private val successPresenter by lazy {
        val key = if (BooleanUtils.isTruthy(model?.fromRefund)) {
            "EASY_SEAT_REFUND_SUCCESS_TYPE_REFUND"
        } else {
            "EASY_SEAT_REFUND_SUCCESS_TYPE_REISSUE"
        }

        // An unknown or missing key in the map falls back to a fresh RefundSuccessPresenter, so a
        // presenter always exists.
        presenterMap[key] ?: RefundSuccessPresenter()
    }

    override fun createPresenter(): SuccessPresenterBase {
        // Because successPresenter is lazy, every call returns the same instance. Each setter may
        // receive null when the model or its field is missing.
        return successPresenter.apply {
            setFromRefund(model?.fromRefund)
            setCompleteSeatRefundResponse(model?.completeSeatRefundResponse)
            setCompleteSeatReissueResponse(model?.completeSeatReissueResponse)
            setSegmentId(model?.segmentId)
        }
    }

    override fun setBarcodeDeletionText(text: String) {
        textViewBarcodeInformationAreaText.text = text
    }

    override fun setBarcodeDeletionVisible(isVisible: Boolean) {
        cardViewBarcodeInformationArea.setVisible(isVisible)
    }

    override fun setDetailsVisible(isVisible: Boolean) {
        cardViewInformationArea.setVisible(isVisible)
    }

    override fun setInfoSectionVisible(isVisible: Boolean) {
        containerAutoAssignedSeatsArea.setVisible(isVisible)
    }

    override fun setPrimaryButtonText(text: String) {
        buttonAction.text = text
    }

    override fun setRefundInfo(text: ParametricLocalizedTextModel) {
        text.bindView(textViewInformation)
    }

    override fun setSubtitle(text: String) {
        textViewAssignedSubtitle.text = text
    }

    override fun setTitle(title: String) {
        textViewTitle.text = title
    }

    override fun setTransactionSummaryButtonText(text: String) {
        buttonTransactionSummary.text = text
    }

    override fun setTravelDetailsButtonText(text: String) {
        buttonTravelDetails.text = text
    }

    ////////////////////////////////////////////////////////////////////////////

    private val autoAssignedSeatAdapter by lazy {
        // Built lazily so that only the adapter picked in onCreateViewSetup reads the model and
        // the stores.
        AutoAssignedSeatAdapter(buildRefundCheckinInfos())
    }

    private val newSeatAdapter by lazy {
        // The list is computed at first access from the current SeatReissueStore and
        // SsrFlowManager state, and it is not refreshed afterwards.
        NewSeatAdapter(buildPassengerSsrs(), model?.segmentId)
    }

    override fun getLayoutResId() = R.layout.activity_easy_seat_refund_success

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)

        toolbar.run {
            setTitle(presenter.getScreenTitle())
            setToolbarVisibleState(false)
        }

        presenter.trackScreenView()

        recyclerViewAssignedSeats.run {
            layoutManager = LinearLayoutManager(this@MelteDexRefundSuccessActivity)
            // A fromRefund of true lists check-in infos; false or null lists the reissued
            // passengers' SSRs for the segment.
            adapter = if (BooleanUtils.isTrue(model?.fromRefund)) autoAssignedSeatAdapter else newSeatAdapter

            addItemDecoration(
                SectionDividerDecoration(
                    arrayOf(
                        DividerConfig(ResourceUtils.instance.getDrawable(R.drawable.divider_1dp_grey460_horizontal))
                    )
                )
            )
        }

    }

    override fun createViewStateHolder(): ViewStateHolder<RefundSuccessView>? = null

    ///////////////////////////////////////////////////////////////////////////
    //region Private Methods
    ///////////////////////////////////////////////////////////////////////////
    private fun buildRefundCheckinInfos(): List<SeatRefundCheckinInfo> {
        (model?.completeSeatRefundResponse?.seatRefundCheckinInfoList)?.let {
            // A non-null refund list wins even when it is empty. The reissue list is read only
            // when the refund list is null, and an empty list is returned when both are null.
            return it
        }

        (model?.completeSeatReissueResponse?.seatRefundCheckinInfoList)?.let {
            return it
        }

        return emptyList()
    }

    private fun buildPassengerSsrs(): List<PassengerSsr> {
        // These IDs decide which passengers of the segment are shown.
        val passengerIds = SeatReissueStore.getReissueList().map { it.passengerId }

        // Only the first flight with the model's segmentId is used. No match, or a null detail
        // list, gives an empty list.
        val passengerSsrs = SsrFlowManager.reservationInfo.flights.firstOrNull {
            it.segmentId == model?.segmentId
        }?.passengerSsrDetailList ?: emptyList()


        // Keeps the flight's order. For example, reissued IDs [C, A] against a flight list [A, B,
        // C] yield [A, C].
        return passengerSsrs.filter { passengerIds.contains(it.passengerId) }
    }

    //endregion

    ///////////////////////////////////////////////////////////////////////////
    //region Action Handler Methods
    ///////////////////////////////////////////////////////////////////////////
    override fun onBackPressed() {
        // The tracking call runs before the default back handling takes over.
        presenter.trackBackPress()
        super.onBackPressed()
    }

    @OnClick(R.id.activity_easy_seat_refund_success_button_action)
    fun onClickActionButton() {
        // The click handlers in this class only report tracking; any further action is left to the
        // presenter.
        presenter.trackActionButtonClick()
    }

    @OnClick(R.id.activity_easy_seat_refund_success_button_transaction_summary)
    fun onClickTransactionSummary() {
        presenter.trackTransactionSummaryClick()
    }

    @OnClick(R.id.activity_easy_seat_refund_success_button_travel_details)
    fun onClickTravelDetails() {
        presenter.trackTravelDetailsClick()
    }
    //endregion

    companion object {
        /**
         * The bundle key must stay identical to the one the model property reads, or the screen
         * starts with a null model.
         */
        fun createNavigationEvent(model: RefundSuccessUiModel): ActivityNavigationEvent {
            val bundle = Bundle().apply {
                // The model is passed as a Parcelable, so the screen receives a copy of it, not
                // the caller's object.
                putParcelable("KEY_MODEL", model)
            }

            return ActivityNavigationEvent(MelteDexRefundSuccessActivity::class.java, bundle)
        }
        
    }
}
