/*
 * Shows the amount summary step of a ticket reissue or open-ticket flow. It reads a parcelable
 * ReissueUiModel from the launching intent and picks its presenter from an injected map, using the
 * reservation's flow type as the key. onActivityCreated sets up the toolbar title, the currency
 * picker, the invoice toggle, the action button and the terms links. onViewReady then passes the
 * calculated fare response to the presenter. The presenter calls back through the ReissueView
 * methods to render fare items, tax info, invoice forms and the currency code. Session data is
 * cleared only when the activity is finishing.
 */
package com.lorberix.mea.pegasus.ui.managebooking.reissue.amountsummary

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import animation.setTextKeepBounds
import animation.setViewEnabled
import animation.setVisible
import app.extensions.setVisibility
import paymentsummary.PaymentItemModel as FarePaymentItemModel
import app.flow2.TextSpans
import app.invoice.InvoiceInfoUiModel
import app.invoice.InvoiceType
import app.invoice.form.InvoiceFormRenderer
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import app.reservation.SsrFlowManager
import app.reissue.ReissueDialogFragment
import app.reissue.ReissueBaseActivity
import app.reissue.ReissueBasePresenter
import app.reissue.ReissueComposables
import app.reissue.ReissueUiModel
import app.reissue.ReissueView
import app.ui.binding.ActivityReissueAmountSummaryBinding
import app.ui.payment.TermsLinksPanel as TermsLinksWithPadding
import com.lorberix.mea.pegasus.ui.booking.currency.CurrencySelectionDialogFragment
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import currency.CurrencySelectionListener
import currency.CurrencySelectionUIModel
import currency.CurrencyUIModel
import flight.ui.FareItemList
import javax.inject.Inject
import kotlin.reflect.KProperty
import unnamed.ExtraDelegate

class AmountSummaryActivity :
    ReissueBaseActivity<ReissueView, ReissueBasePresenter, ActivityReissueAmountSummaryBinding>(),
    ReissueView,
    CurrencySelectionListener {

    override fun getLayoutResId(): Int = R.layout.activity_reissue_amount_summary

    /**
     * The extra is read under "KEY_UI_MODEL", the key newInstance writes. If the extra is absent,
     * null reaches the non-null cast and it throws, so the activity must be started with that
     * bundle.
     */
    val uiModel: ReissueUiModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>("KEY_UI_MODEL") as ReissueUiModel
    }

    /**
     * The keys this map must hold are the two strings built in lazyPresenter. The map has to be
     * injected before createPresenter first reads lazyPresenter.
     */
    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards ReissueBasePresenter>

    // The presenter is picked by the current flow type, falling back to a default one
    val lazyPresenter: ReissueBasePresenter by lazy {
        // For example, flowType 10 selects "AMOUNT_SUMMARY_TYPE_REISSUE", while 12 or any other
        // value selects "AMOUNT_SUMMARY_TYPE_OPEN_TICKET".
        val key = if (SsrFlowManager.getReservationInfo().flowType == 10) {
            "AMOUNT_SUMMARY_TYPE_REISSUE"
        } else {
            "AMOUNT_SUMMARY_TYPE_OPEN_TICKET"
        }
        // If the injected map has no entry for the key, the open-ticket presenter is used.
        presenterMap[key] ?: ReissueDialogFragment()
    }

    /**
     * Returns the invoice section to its add state. It works together with onInvoiceAdded, which
     * sets the same action text to the clear label, so the one button switches between adding and
     * clearing.
     */
    override fun clearInvoice() {
        getBinding().invoiceInfoContainer.removeAllViews()
        getBinding().invoiceInfoContainer.setVisible(false)
        getBinding().invoiceInfoActionText.text = LocalizedStrings.getString(R.string.payment_invoice_addInvoice_button)
    }

    override fun showFareItems(
        farePaymentItemModelList: List<FarePaymentItemModel>,
        basketDetailPaymentItemModelList: List<FarePaymentItemModel>
    ) {
        // Each call replaces the whole Compose content, so both lists must be passed together
        // every time.
        getBinding().paymentDetailsComposeView.setContent {
            FareItemList(
                list = farePaymentItemModelList,
                paymentList = basketDetailPaymentItemModelList
            )
        }
    }

    /**
     * This is the same resultType value that onActivityCreated passes to resolveInvoiceAmount and
     * handleReissueResult.
     */
    override fun getBookingCode(): String {
        return uiModel.resultType
    }

    fun getSelectedCurrency() = null

    override fun createBinding() = ActivityReissueAmountSummaryBinding.inflate(layoutInflater)

    private fun setupAmountSummary() {
        getBinding().amountSummaryComposeView.setContent(ReissueComposables.paddedSectionContent)
    }

    private fun setupInvoiceTitle() {
        getBinding().invoiceInfoTitleText.text = TextSpans.concatStyled(
            this,
            Pair("${LocalizedStrings.getString(R.string.payment_invoice_title)} ", R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase),
            Pair(LocalizedStrings.getString(R.string.payment_invoice_label), R.style.PGSTextAppearance_CaptionText_RobotoMedium_GreyBase)
        )
    }

    override fun onViewReady() {
        super.onViewReady()
        // Runs after the base setup, so the presenter is already attached when it receives the
        // fare response carried in uiModel.
        presenter.applyCalculatedFare(uiModel.calculateFareResponse)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar.setTitle(presenter.getTitleRes())
        presenter.showUiModel(uiModel)
        getBinding().pointInfoText.setTextKeepBounds(presenter.resolveInvoiceAmount(uiModel.resultType))

        // When supported, the currency row is shown but starts disabled. hasActiveSession reports
        // this enabled state, so the row only counts as active once something enables it. While it
        // is disabled, taps land on currencyMask and trigger refreshIfNeeded instead of
        // requestCurrencies.
        if (presenter.supportsBarcode()) {
            getBinding().currencyContainer.setOnClickListener { presenter.requestCurrencies() }
            getBinding().currencyContainer.setVisibility(visible = true)
            getBinding().currencyContainer.setViewEnabled(false)
            getBinding().currencyMask.setOnClickListener { presenter.refreshIfNeeded() }
        } else {
            getBinding().currencyContainer.setVisibility(visible = false)
        }

        getBinding().invoiceInfoActionText.setOnClickListener { presenter.onInvoiceClicked() }
        getBinding().actionButton.apply {
            text = presenter.getCompleteButtonText(uiModel)
            setOnClickListener { presenter.handleReissueResult(uiModel.resultType) }
        }
        setupInvoiceTitle()
        // Flow type is read again here rather than cached. The padded amount summary section is
        // added only for flowType 12.
        if (SsrFlowManager.getReservationInfo().flowType == 12) {
            setupAmountSummary()
        }
        getBinding().termsComposeView.setContent {
            TermsLinksWithPadding(onUrlClick = { url -> openUrl(url) })
        }
    }

    override fun onDestroy() {
        // Clearing only when finishing means a configuration-change recreation keeps the
        // presenter's session data.
        if (isFinishing) presenter.clearSessionData()
        super.onDestroy()
    }

    override fun createPresenter() = lazyPresenter

    override fun showPaymentCode(code: String) {
        getBinding().currencyText.text = code
    }

    override fun hasActiveSession(): Boolean {
        return getBinding().currencyContainer.isEnabled
    }

    override fun openLoginScreen() {
        // First scrolls until the bottom of the currency row is in view. The tooltip is posted 100
        // ms later, so it anchors to currencyText at its scrolled position.
        getBinding().summaryScrollView.scrollTo(0, getBinding().currencyContainer.bottom)
        Handler().postDelayed({
            TooltipHelper.showSimpleTooltip(
                getBinding().currencyText,
                LocalizedStrings.getString(R.string.manageMyBooking_ticketOperations_disabledCurrency_tooltip_text),
                R.style.PGSTooltip_Gray
            )
        }, 100)
    }

    override fun showCurrencyList(currencyList: ArrayList<CurrencyUIModel>) {
        // The user's choice returns through onCurrencySelected, which this activity receives as
        // the CurrencySelectionListener.
        CurrencySelectionDialogFragment.newInstance(
            CurrencySelectionUIModel(
                currencyList = currencyList
            )
        ).showDialog(supportFragmentManager)
    }

    override fun onCurrencySelected(selectedCurrency: CurrencyUIModel) {
        presenter.onCurrencySelected(selectedCurrency)
    }

    override fun showTaxInfo(taxInfo: String?) {
        // Visibility is set before the null check, so a null taxInfo hides the card and then
        // returns.
        getBinding().taxInfoCard.setVisible(taxInfo != null)
        if (taxInfo == null) return

        // Only these four strings are accepted. Any other value throws IllegalStateException, so
        // the presenter must send one of these keys or null.
        val resId = when (taxInfo) {
            "NO_TAX_REFUND" -> R.string.manageMyBooking_basketInformation_NO_TAX_REFUND
            "TAX_REFUND" -> R.string.manageMyBooking_basketInformation_TAX_REFUND
            "NO_TAX_REFUND_REFUND" -> R.string.manageMyBooking_basketInformation_NO_TAX_REFUND_REFUND
            "NO_TAX_REFUND_CHARGE" -> R.string.manageMyBooking_basketInformation_NO_TAX_REFUND_CHARGE
            else -> throw IllegalStateException("Unhandled BasketInformation type!")
        }

        val label = LocalizedStrings.getString(R.string.manageMyBooking_basketInformation_reissueRefundRules_label)
        // The refund rules label is inserted as a format argument into the chosen message. The
        // styled copy of the label is then passed to setLinks, which makes that text open the
        // refund rules through the presenter.
        val reissueText = LocalizedStrings.getString(resId, label)
        val labelText = TextSpans.styledText(this, label, R.style.PGSTextAppearance_FootnoteText_RobotoBold_GreyBase)
        TextSpans.setLinks(reissueText, getBinding().taxInfoText, arrayOf(labelText)) {
            presenter.openReissueRefundRules()
        }
    }

    override fun onInvoiceAdded(invoiceInfoUIModel: InvoiceInfoUiModel) {
        getBinding().invoiceInfoContainer.removeAllViews()
        getBinding().invoiceInfoActionText.text = LocalizedStrings.getString(R.string.general_clear_button)
        // Only COMPANY gets the company form. Every other invoice type falls through to the person
        // form.
        if (invoiceInfoUIModel.invoiceType == InvoiceType.COMPANY) {
            InvoiceFormRenderer.addCompanyInvoiceForm(this, getBinding().invoiceInfoContainer, invoiceInfoUIModel)
        } else {
            InvoiceFormRenderer.addPersonInvoiceForm(this, getBinding().invoiceInfoContainer, invoiceInfoUIModel)
        }
        getBinding().invoiceInfoContainer.setVisible(true)
    }

    companion object {
        /**
         * The uiModel is stored under "KEY_UI_MODEL", which the uiModel delegate reads back when
         * the activity starts.
         */
        fun newInstance(uiModel: ReissueUiModel) = ActivityNavigationEvent(
            AmountSummaryActivity::class.java,
            Bundle().apply {
                putParcelable("KEY_UI_MODEL", uiModel)
            }
        )
    }
}
