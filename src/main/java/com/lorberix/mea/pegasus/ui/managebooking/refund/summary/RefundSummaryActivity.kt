/*
 * Shows the refund summary before the refund is carried out. RefundSummaryViewHolder renders the
 * RefundFlowModel from the intent extras, and the action button hands that model to
 * RefundDetailPresenter.openRefund. Setup runs in onCreateViewSetup after the base class, in this
 * order: title, then binding, then button text.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.summary

import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.renbefen.pegasus.R
import app.refund.flow.RefundFlowModel
import app.navigation5.ActivityNavigationEvent
import app.refund2.RefundSummaryBaseActivity
import app.refund2.RefundDetailPresenter
import app.refund2.RefundView
import app.localization.LocalizedStrings
import kotlin.reflect.KProperty
import unnamed.ExtraDelegate

class RefundSummaryActivity : RefundSummaryBaseActivity<RefundView, RefundDetailPresenter>(), RefundView {

    @BindView(R.id.refund_summary_button_action)
    internal lateinit var actionButton: PGSButton

    @BindView(R.id.activity_refund_summary_layout_root)
    internal lateinit var layoutRoot: LinearLayout

    /**
     * Lazy, so the lateinit layoutRoot is read only on first use in onCreateViewSetup. It is not
     * yet set at construction time.
     */
    val viewHolder by lazy {
        RefundSummaryViewHolder(layoutRoot)
    }

    /**
     * Expects the extras from createIntent. A missing entry becomes null, and the cast to non-null
     * RefundFlowModel fails.
     */
    private val model: RefundFlowModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_REFUND_MODEL) as RefundFlowModel
    }

    override fun createPresenter() = RefundDetailPresenter()

    override fun getLayoutResId() = R.layout.activity_refund_summary

    fun createNullState() = null

    internal fun updateActionButtonText() {
        // when (null) compares each branch value with null. A null refundOfferList selects the
        // elvaTix proceed text. Any list, even an empty one, falls to else and selects the offer
        // proceed text.
        actionButton.text = when (null) {
            model.refundOfferList -> LocalizedStrings.getString(R.string.manageMyBooking_elvaTix_summaryScreenProceed_button)
            else -> LocalizedStrings.getString(R.string.manageMyBooking_offer_summaryScreenProceed_button)
        }
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        toolbar.setTitle(R.string.manageMyBooking_elvaTix_summaryScreen_title)
        // Binds with isSuccess left false, so the holder shows the information title and the
        // non-success passenger item.
        viewHolder.bind(model)
        updateActionButtonText()
    }

    @OnClick(R.id.refund_summary_button_action)
    fun onActionButtonClick() {
        // Hands the presenter the same model that this screen displays.
        presenter.openRefund(model)
    }

    companion object {

        private const val KEY_REFUND_MODEL = "KEY_REFUND_MODEL"

        fun createIntent(model: RefundFlowModel): ActivityNavigationEvent {
            val b = Bundle()
            b.putParcelable(KEY_REFUND_MODEL, model)
            return ActivityNavigationEvent(RefundSummaryActivity::class.java, b)
        }
    }
}
