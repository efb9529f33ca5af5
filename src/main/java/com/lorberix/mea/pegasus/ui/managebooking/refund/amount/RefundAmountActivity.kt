/*
 * Shows the refund amount summary, and the presenter drives it through the ElvaTixView callbacks.
 * hideActionButton and showActionButton each inflate one of two layouts into the view stub and
 * bind the refund model with a matching view holder. showChargeWarning reveals the invoice view,
 * and getResultModel converts whatever invoice that view holds. Setup sets the title, asks the
 * presenter to refresh, wires the button to the refund request and renders the terms links with
 * Compose. The refund model arrives in the intent extras under KEY_REFUND_MODEL, which
 * Launcher.createIntent writes.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.amount

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import elvatix.ElvaTixBaseActivity
import elvatix.ElvaTixPresenter
import elvatix.ElvaTixView
import animation.setVisible
import com.renbefen.pegasus.R
import app.ui.binding.ActivityRefundAmountBinding
import app.invoice.InvoiceInfoUiModel
import kotlin.reflect.KProperty
import app.model3.InvoiceInfo
import app.mvp2.ActionListener
import app.navigation5.ActivityNavigationEvent
import app.ui.payment.TermsLinksPanel as TermsLinksWithPadding
import app.refund.flow.RefundFlowModel
import unnamed.ExtraDelegate

class RefundAmountActivity :
    ElvaTixBaseActivity<ElvaTixView, ElvaTixPresenter, ActivityRefundAmountBinding>(),
    ElvaTixView,
    ActionListener {

    // Read from the launching intent's extras; a missing model fails the cast.
    override val model: RefundFlowModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_REFUND_MODEL) as RefundFlowModel
    }

    override fun createPresenter(): ElvaTixPresenter = ElvaTixPresenter()

    override fun getScreenData(): Nothing? = null

    override fun createBinding(): ActivityRefundAmountBinding =
        ActivityRefundAmountBinding.inflate(layoutInflater)

    /**
     * Only one of this method and showActionButton can run for each activity instance. After
     * inflate, a ViewStub leaves the view hierarchy, so a second inflate call throws.
     */
    override fun hideActionButton() {
        binding.viewStub.layoutResource = R.layout.layout_refund_amount
        binding.viewStub.inflate()
        RefundAmountViewHolder(binding.scrollView).bind(model)
    }

    override fun showActionButton() {
        // Uses the anchor variant of the layout with its own view holder. The holder must match
        // the layout it binds.
        binding.viewStub.layoutResource = R.layout.layout_refund_amount_anchor
        binding.viewStub.inflate()
        RefundAmountAnchorViewHolder(binding.scrollView).bind(model)
    }

    override fun setButtonTitle(title: String) {
        binding.actionButton.text = title
    }

    override fun showChargeWarning() {
        binding.invoiceView.setVisible(true)
        // The activity passes itself as the ActionListener, so invoice actions reach
        // onActionClicked and then presenter.openInvoice.
        binding.invoiceView.bindInvoice(listener = this)
    }

    /**
     * The parameter shadows the refund model property. Here, model means the invoice UI model.
     */
    override fun showSeatModel(model: InvoiceInfoUiModel) {
        binding.invoiceView.showModel(model)
    }

    override fun getLayoutResId() = R.layout.activity_refund_amount

    override fun onActionClicked() {
        presenter.openInvoice()
    }

    /**
     * Returns null while the invoice view holds no model. Otherwise it converts that model to
     * InvoiceInfo.
     */
    override fun getResultModel(): InvoiceInfo? {
        return binding.invoiceView.invoiceModel?.toPgsInvoiceInfo()
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        toolbar.setTitle(R.string.manageMyBooking_refund_amountSummary_title)
        presenter.refreshScreen()
        binding.actionButton.setOnClickListener {
            presenter.onRefundRequested()
        }

        binding.termsComposeView.setContent {
            // Link taps go through the base activity's openUrl, like other external links.
            TermsLinksWithPadding(onUrlClick = { url -> openUrl(url) })
        }
    }

    /**
     * Calls the base retry handling first, then reloads the screen data from the presenter.
     */
    override fun onRetry() {
        super.onRetry()
        presenter.refreshScreen()
    }

    companion object Launcher {
        private const val KEY_REFUND_MODEL = "KEY_REFUND_MODEL"
        /**
         * The model must be stored under KEY_REFUND_MODEL, because the model delegate reads that
         * key and casts the result to RefundFlowModel.
         */
        fun createIntent(model: RefundFlowModel) =
            ActivityNavigationEvent(
                RefundAmountActivity::class.java,
                Bundle().also { it.putParcelable(KEY_REFUND_MODEL, model) })
    }
}
