/*
 * Shows the refund offer list screen, built from a RefundFlowModel passed in the launching intent.
 * Setup gives the model to the presenter, then binds the title, the offer cards, the action button
 * and the invoice terms panel. The card list reports taps through onIndexChanged, which updates
 * the presenter's selection and rebinds the invoice panel. Action button clicks go to the
 * presenter's confirmRefundOffer with the same model.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.offer

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import animation.setVisible
import app.core.ViewStateHolder
import app.invoice.InvoiceInfoUiModel
import app.localization.LocalizedStrings
import app.model3.InvoiceInfo
import app.mvp2.ActionListener
import app.mvp2.SeatResultScreen
import app.navigation5.ActivityNavigationEvent
import app.refund.OnIndexChangedListener
import app.refund.RefundOfferListBaseActivity
import app.refund.RefundOfferPresenter
import app.refund.flow.RefundFlowModel
import app.ui.binding.RefundOfferListBinding
import app.ui.payment.TermsLinksPanel as TermsLinksWithPadding
import com.renbefen.pegasus.R
import kotlin.reflect.KProperty
import mvp2.BackNavigationWarningHost
import unnamed.ExtraDelegate

class RefundOfferListActivity : RefundOfferListBaseActivity<BackNavigationWarningHost, RefundOfferPresenter, RefundOfferListBinding>(),
    ActionListener,
    SeatResultScreen,
    OnIndexChangedListener {
    // Read lazily from the launching intent's extras
    private val model: RefundFlowModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_MODEL) as RefundFlowModel
    }

    companion object {
        private const val KEY_MODEL = "KEY_MODEL"

        /**
         * The bundle key matches the one the model delegate reads, so an intent built here always
         * carries the model; one without it makes the non-null cast throw on first access.
         */
        fun createIntent(model: RefundFlowModel): ActivityNavigationEvent {
            val bundle = Bundle().apply { putParcelable(KEY_MODEL, model) }
            return ActivityNavigationEvent(RefundOfferListActivity::class.java, bundle)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_refund_offer_list

    override fun createPresenter(): RefundOfferPresenter =
        RefundOfferPresenter()

    override fun createViewStateHolder(): ViewStateHolder<BackNavigationWarningHost>? = null

    override fun createBinding(): RefundOfferListBinding =
        RefundOfferListBinding.inflate(layoutInflater)

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        presenter.setModel(model)
        // The non-null assertion throws if the LiveData ever emits null, so the presenter must
        // only post invoice models.
        presenter.getInvoiceLiveData().observe(this) {
            binding.invoiceTerms.showModel(it!!)
        }
        toolbar.setTitle2(LocalizedStrings.get(R.string.manageMyBooking_refundWithOffers_amountSummaryScreen_title))
        binding.offerTitle.text = presenter.getRefundListTitle()
        // The explanation is hidden only for exactly one offer; a null list gives null != 1, which
        // is true, so it stays visible.
        binding.offerInformation.setVisible(model.refundOfferList?.size != 1)
        // Passing this makes each card tap call back into onIndexChanged.
        binding.refundOfferList.setOffers(
            model.refundOfferList,
            this
        )
        updateActionButton()
        binding.actionButton.setOnClickListener {
            presenter.confirmRefundOffer(model)
        }
        binding.termsComposeView.setContent {
            TermsLinksWithPadding(onUrlClick = { url ->
                openUrl(url)
            })
        }
    }

    override fun onIndexChanged(index: Int) {
        presenter.setSelectedOfferIndex(index)
        // A null offer list gives a null offer, so the invoice panel is bound as not payable.
        val selectedOffer = model.refundOfferList?.get(index)
        binding.invoiceTerms.bindInvoice(selectedOffer?.payableAmount != null, this)
    }

    override fun onActionClicked() {
        presenter.openInvoice()
    }

    /**
     * The result comes from whatever invoice model the panel holds now, and is null when it holds
     * none.
     */
    override fun getResultModel(): InvoiceInfo? = binding.invoiceTerms.invoiceModel?.toPgsInvoiceInfo()

    override fun showSeatModel(model: InvoiceInfoUiModel) {
        binding.invoiceTerms.showModel(model)
    }

    fun updateActionButton() {
        // The same Boolean picks the button label and the invoice panel's payable state: true
        // shows the payment label and binds a payable invoice, false shows the reissue label.
        val defaultOfferPayable = presenter.selectDefaultOffer(model)
        binding.actionButton.text = LocalizedStrings.get(
            when (defaultOfferPayable) {
                true -> R.string.payment_goToPayment_button
                false -> R.string.manageMyBooking_completeReissue_button
            }
        )
        binding.invoiceTerms.bindInvoice(defaultOfferPayable, this)
    }
}
