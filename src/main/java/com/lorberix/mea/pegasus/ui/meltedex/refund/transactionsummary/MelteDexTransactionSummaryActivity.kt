/*
 * Shows the summary of a seat refund or reissue transaction, driven by a parcelable model that
 * arrives in the launching intent. The model is read lazily the first time it is needed.
 * createPresenter uses the model's refund flag to pick a presenter from presenterMap and hands it
 * the segment id. onCreateViewSetup configures the toolbar and the seat list, then asks the
 * presenter to render. The presenter answers through the show* and setSegmentsVisible callbacks,
 * which fill the text views and the shared adapter.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund.transactionsummary

import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import animation.setVisible
import app.navigation5.ActivityNavigationEvent
import app.model3.PassengerSsr
import app.flow2.ResourceUtils
import ui.meltedex.transactionsummary.AutoAssignedSeatsAdapter
import ui.meltedex.transactionsummary.MelteDexTransactionSummaryBaseActivity
import ui.meltedex.transactionsummary.TransactionSummaryPresenter
import ui.meltedex.transactionsummary.MelteDexTransactionSummaryUIModel as TransactionSummaryUiModel
import ui.meltedex.transactionsummary.TransactionSummaryView
import app.util4.BooleanUtils

class MelteDexTransactionSummaryActivity : MelteDexTransactionSummaryBaseActivity<TransactionSummaryView, TransactionSummaryPresenter>(), TransactionSummaryView {
    @BindView(R.id.linear_layout_total_amount_info)
    lateinit var containerTotalAmountInfo: LinearLayout

    @BindView(R.id.pgs_text_view_total_amount_label)
    lateinit var textViewTotalAmountLabel: PGSTextView

    @BindView(R.id.pgs_text_view_total_amount)
    lateinit var textViewTotalAmount: PGSTextView

    @BindView(R.id.pgs_text_view_refunded_seat_title)
    lateinit var textViewCancelledSeatTitle: PGSTextView

    @BindView(R.id.pgs_text_view_title)
    lateinit var textViewTitle: PGSTextView

    @BindView(R.id.pgs_text_view_flight_no)
    lateinit var textViewFlightNo: PGSTextView

    @BindView(R.id.pgs_text_view_flight_date)
    lateinit var textViewFlightDate: PGSTextView

    @BindView(R.id.pgs_text_view_flight_ports)
    lateinit var textViewFlightPorts: PGSTextView

    @BindView(R.id.pgs_recycler_view_refunded_seat)
    lateinit var recyclerViewCancelledSeatsArea: PGSRecyclerView

    lateinit var presenterMap: Map<String, @JvmSuppressWildcards TransactionSummaryPresenter>

    /**
     * Read once on first access and cached. It is null when the intent carries no "KEY_MODEL"
     * extra, so every use goes through a safe call.
     */
    val model: TransactionSummaryUiModel? by lazy { readModel() }
    /**
     * One adapter instance serves both the RecyclerView set up in onCreateViewSetup and the later
     * showSeats calls.
     */
    val adapter: AutoAssignedSeatsAdapter by lazy { createAdapter() }

    private fun createAdapter(): AutoAssignedSeatsAdapter {
        return AutoAssignedSeatsAdapter()
    }

    /**
     * Picks the presenter registered for a refund or a reissue summary and gives it the segment id
     * (null when there is no model).
     */
    override fun createPresenter(): TransactionSummaryPresenter {
        // A missing model makes the safe call pass null to isTrue. The refund key is chosen only
        // when isTrue returns true; every other case gets the reissue key.
        val presenterKey = if (BooleanUtils.isTrue(model?.fromRefund)) "EASY_SEAT_TRANSACTION_SUMMARY_TYPE_REFUND"
        else "EASY_SEAT_TRANSACTION_SUMMARY_TYPE_REISSUE"

        // When no presenter is registered under the key, a fresh TransactionSummaryPresenter is
        // built. Either way, the segment id is set before the presenter is returned.
        return (presenterMap[presenterKey] ?: TransactionSummaryPresenter()).apply {
            setTransactionId(model?.segmentId)
        }
    }

    private fun readModel(): TransactionSummaryUiModel? {
        // The key must match the one createNavigationEvent writes, or the model stays null.
        return intent.getParcelableExtra("KEY_MODEL")
    }

    override fun getLayoutResId(): Int = R.layout.activity_easy_seat_transaction_summary

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        // The title is taken from the presenter, so the presenter must already exist here. The
        // close icon calls presenter.showDone through a method reference.
        toolbar.run {
            setTitle2(presenter.getScreenTitle())
            setToolbarVisibleState(false)
            setImageAction(R.drawable.ic_close_24, presenter::showDone)
        }

        recyclerViewCancelledSeatsArea.run {
            layoutManager = LinearLayoutManager(this@MelteDexTransactionSummaryActivity)
            adapter = this@MelteDexTransactionSummaryActivity.adapter
            // A single divider configuration, a 1dp grey horizontal drawable, is passed to the
            // section decoration.
            addItemDecoration(
                SectionDividerDecoration(
                    arrayOf(DividerConfig(ResourceUtils.getDrawable(R.drawable.divider_1dp_grey460_horizontal)))
                )
            )
        }

        // Rendering runs last, so the callbacks it triggers find the toolbar, layout manager and
        // adapter already attached.
        presenter.renderSummary()
    }

    override fun showSeats(list: List<PassengerSsr>) {
        // A null model or segment id reaches the adapter as an empty string rather than null.
        adapter.setSegments(list, model?.segmentId.orEmpty())
    }

    override fun showAmount(amount: String) {
        textViewTotalAmount.text = amount
    }

    /**
     * Despite its name, this method toggles only the total-amount container; the seat list and the
     * other texts stay as they are.
     */
    override fun setSegmentsVisible(isVisible: Boolean) {
        containerTotalAmountInfo.setVisible(isVisible)
    }

    override fun showAmountLabel(text: String) {
        textViewTotalAmountLabel.text = text
    }

    override fun showSubtitle(title: String) {
        textViewTitle.text = title
    }

    override fun showReference(no: String) {
        textViewFlightNo.text = no
    }

    override fun showRoute(text: String) {
        textViewFlightPorts.text = text
    }

    override fun showDate(date: String) {
        textViewFlightDate.text = date
    }

    override fun showSeatRefunded(text: String) {
        textViewCancelledSeatTitle.text = text
    }

    override fun getScreenData(): Void? = null

    companion object {

        /**
         * Puts the model under "KEY_MODEL", the same key readModel reads back in the started
         * activity.
         */
        fun createNavigationEvent(model: TransactionSummaryUiModel): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable("KEY_MODEL", model)
            return ActivityNavigationEvent(MelteDexTransactionSummaryActivity::class.java, bundle)
        }
    }
}
