/*
 * Shows the screen after a refund succeeds, built from the RefundFlowModel that createIntent puts
 * in the intent extras. The activity sets the toolbar title and forwards the home button, the
 * summary button and back navigation to RefundSuccessPresenter. The presenter decides whether the
 * home button is shown, and setInfoText writes text into the bound info label.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.success

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import butterknife.OnClick
import app.refund.flow.RefundFlowModel
import app.navigation5.ActivityNavigationEvent
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import kotlin.reflect.KProperty
import refundsuccess.RefundSuccessBaseActivity
import refundsuccess.RefundSuccessPresenter
import refundsuccess.RefundSuccessView
import unnamed.ExtraDelegate

class RefundSuccessActivity : RefundSuccessBaseActivity<RefundSuccessView, RefundSuccessPresenter>(), RefundSuccessView {

    @BindView(R.id.activity_refund_success_textview_info)
    internal lateinit var textViewInfo: PGSTextView

    /**
     * Read from the extras under KEY_REFUND_MODEL, so the activity must be started with the intent
     * from createIntent. A missing bundle or entry yields null, and the cast to the non-null
     * RefundFlowModel then fails.
     */
    override val model: RefundFlowModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_REFUND_MODEL) as RefundFlowModel
    }

    override fun createPresenter() = RefundSuccessPresenter()

    override fun getLayoutResId() = R.layout.activity_refund_success

    fun createNullState() = null

    override fun setInfoText(text: String) {
        textViewInfo.text = text
    }

    /**
     * Defers to the presenter, so whether the home button appears is decided there and not by the
     * layout.
     */
    override fun shouldShowHomeButton() = presenter.isHomeButtonEnabled()

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        toolbar.setTitle(R.string.manageMyBooking_elvaTix_paymentSuccessScreen_title)
    }

    @OnClick(R.id.activity_refund_success_button_home)
    fun onClickButtonHome() {
        presenter.goHome()
    }

    @OnClick(R.id.activity_refund_success_button_summary)
    fun onClickButtonSummary() {
        presenter.goToSummary()
    }

    /**
     * Runs the base back handling first and then asks the presenter to open My Bookings.
     */
    override fun navigateBack() {
        super.navigateBack()
        presenter.goToMyBookings()
    }

    companion object {

        private const val KEY_REFUND_MODEL = "KEY_REFUND_MODEL"

        /**
         * Packs the model into a Bundle under the same key that model reads, and pairs it with
         * this activity class in a navigation event.
         */
        fun createIntent(model: RefundFlowModel): ActivityNavigationEvent {
            val b = Bundle()
            b.putParcelable(KEY_REFUND_MODEL, model)
            return ActivityNavigationEvent(RefundSuccessActivity::class.java, b)
        }
    }
}
