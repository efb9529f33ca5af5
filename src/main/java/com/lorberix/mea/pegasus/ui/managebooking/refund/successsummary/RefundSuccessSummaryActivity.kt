/*
 * Shows the summary screen after a successful refund, built from the RefundFlowModel carried in
 * the intent extras. The view callbacks showAmountAnchor, showAmount and showSummary each fill the
 * shared layoutInfo container through a view holder. The two amount variants set a different
 * layout on the single viewStub before inflating it. Back navigation runs the base handling and
 * then sends the user home through the presenter.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.successsummary

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import app.refund.flow.RefundFlowModel
import app.navigation5.ActivityNavigationEvent
import com.lorberix.mea.pegasus.ui.managebooking.refund.amount.RefundAmountAnchorViewHolder
import com.lorberix.mea.pegasus.ui.managebooking.refund.amount.RefundAmountViewHolder
import com.lorberix.mea.pegasus.ui.managebooking.refund.summary.RefundSummaryViewHolder
import com.renbefen.pegasus.R
import kotlin.reflect.KProperty
import refund.RefundSuccessSummaryBaseActivity
import refundsuccesssummary.RefundSuccessSummaryPresenter
import refundsuccesssummary.RefundSuccessSummaryView
import unnamed.ExtraDelegate

class RefundSuccessSummaryActivity : RefundSuccessSummaryBaseActivity<RefundSuccessSummaryView, RefundSuccessSummaryPresenter>(), RefundSuccessSummaryView {

    /**
     * Expects the extras built by createIntent. A missing model gives null, and the cast to the
     * non-null RefundFlowModel fails.
     */
    override val model: RefundFlowModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_REFUND_MODEL) as RefundFlowModel
    }

    @BindView(R.id.activity_refund_success_summary_layout_info)
    internal lateinit var layoutInfo: LinearLayout

    /**
     * A ViewStub can be inflated only once, so showAmountAnchor and showAmount exclude each other.
     * A second inflate call on the same stub throws.
     */
    @BindView(R.id.activity_refund_success_summary_viewstub)
    internal lateinit var viewStub: ViewStub

    override fun createPresenter() = RefundSuccessSummaryPresenter()

    override fun getLayoutResId() = R.layout.activity_refund_success_summary

    fun createNullState() = null

    /**
     * Switches the stub to the anchor layout and inflates it. It then binds the model through
     * RefundAmountAnchorViewHolder, hides the info card and sets the refund-fee title supplied by
     * the presenter.
     */
    override fun showAmountAnchor() {
        viewStub.layoutResource = R.layout.layout_refund_amount_anchor
        viewStub.inflate()

        RefundAmountAnchorViewHolder(layoutInfo).apply {
            // The qualified this points at the activity's model, because inside apply an
            // unqualified name could resolve against the view holder first.
            bind(this@RefundSuccessSummaryActivity.model)
            setCardViewInfoVisible(false)
            setRefundFeeTitle(presenter.getRefundFeeTitle())
        }
    }

    override fun showSummary() {
        // Passes true, so the holder uses the refunded-flights title and the success form of the
        // passenger item.
        RefundSummaryViewHolder(layoutInfo).bind(model, true)
    }

    override fun showAmount() {
        viewStub.layoutResource = R.layout.layout_refund_amount
        viewStub.inflate()
        // Same stub pattern as showAmountAnchor, but with the plain amount layout and no extra
        // settings after bind.
        RefundAmountViewHolder(layoutInfo).bind(model)
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        toolbar.setTitle(R.string.manageMyBooking_elvaTix_refundSuccessSummary_title)
    }

    override fun navigateBack() {
        super.navigateBack()
        // Called after the base back handling has run.
        presenter.goHome()
    }

    companion object {

        private const val KEY_REFUND_MODEL = "KEY_REFUND_MODEL"

        fun createIntent(model: RefundFlowModel): ActivityNavigationEvent {
            val b = Bundle()
            b.putParcelable(KEY_REFUND_MODEL, model)
            return ActivityNavigationEvent(RefundSuccessSummaryActivity::class.java, b)
        }
    }
}
