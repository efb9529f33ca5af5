/*
 * Shows the payment summary for an SSR bought on an existing reservation: the PNR number, flight
 * info rows, the selected currency, an optional invoice form and the terms links. The injected
 * presenter drives the screen by calling back into the show methods. onViewCreated fills the
 * static parts from SsrFlowManager's reservation info. onStart maps the reservation's product type
 * to an SsrType, sets the title and passes that type to the presenter. The invoice model lives in
 * PaymentSummaryState, so paymentTarget returns whatever showInvoiceInfo stored until the clear
 * action nulls it.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.paymentsummaryssr

import analytics3.Analytics
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import animation.setVisible
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.booking.currency.CurrencySelectionDialogFragment
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import currency.CurrencySelectionUIModel
import currency.CurrencyUIModel
import currency2.CurrencyHelper
import dagger.hilt.android.AndroidEntryPoint
import app.invoice.InvoiceInfoUiModel
import app.invoice.InvoiceType
import app.invoice.form.InvoiceFormRenderer
import javax.inject.Inject
import app.localization.LocalizedStrings
import app.model3.InvoiceInfo
import app.model3.SsrType2 as SsrType
import viewbase.ViewStateHolder
import app.reservation.SsrFlowManager
import app.payment.summary.PaymentSummaryDetailsPresenter as PaymentSummaryPresenter
import app.payment.summary.PaymentSummaryState
import app.payment.summary.PaymentSummaryView
import app.payment.summary.SsrSummaryFlightInfo
import app.ui.payment.TermsLinksPanel as TermsLinksWithPadding
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryContract as TotalAmountOwner
import app.util4.orDefault
import app.flow2.TextSpans
import app.flow2.bindFragmentView

@AndroidEntryPoint
class PaymentSummarySsrFragment : Hilt_PaymentSummarySsrFragment<PaymentSummaryView, PaymentSummaryPresenter>(), PaymentSummaryView {

    val linearLayoutCurrency by bindFragmentView<LinearLayout>(R.id.fragment_payment_summary_ssr_linear_layout_currency)
    private val textViewCurrency by bindFragmentView<PGSTextView>(R.id.fragment_payment_summary_ssr_text_view_currency)

    private val linearLayoutFlightInfoDeparture by bindFragmentView<LinearLayout>(R.id.fragment_payment_summary_ssr_linear_layout_flight_fare_departure)

    private val textViewPnrId by bindFragmentView<PGSTextView>(R.id.fragment_payment_summary_ssr_text_view_pnr_no)

    private val textViewInvoiceTitle by bindFragmentView<PGSTextView>(R.id.fragment_payment_summary_textview_invoice_title)
    private val textViewAddInvoinceInfo by bindFragmentView<PGSTextView>(R.id.fragment_payment_summary_ssr_add_invoice_info)

    private val linearLayoutInvoiceFormFilled by bindFragmentView<LinearLayout>(R.id.fragment_payment_summary_ssr_linear_layout_invoice_form)

    private val termsAndConditionsComposeView by bindFragmentView<ComposeView>(R.id.termsAndConditionsComposeView)

    private val textViewManageBookingInformation by bindFragmentView<PGSTextView>(R.id.fragment_payment_summary_textview_mmb_information)

    /**
     * Set in each onStart from the reservation's product type; it is null for an unmapped code,
     * which selects the generic title.
     */
    override var ssrType: SsrType? = null

    @Inject lateinit var injectedPresenter: PaymentSummaryPresenter

    /**
     * Also called at the end of onStart, so the currency label picks up the current CurrencyHelper
     * selection every time the screen starts.
     */
    override fun showReservationUpdated() {
        textViewCurrency.text = CurrencyHelper.instance.selectedCurrency
    }

    override fun createPresenter() = injectedPresenter.apply {
        // -1 results only when the fragment has no arguments bundle; a bundle without the key
        // gives Bundle.getInt's default of 0.
        val item = arguments?.getInt("keyNavigationTriggerSource").orDefault(-1)
        selectedIndex = item
    }

    override fun createViewState(): ViewStateHolder<PaymentSummaryView> = PaymentSummaryState()

    override fun showFlightInfo(flightInfoItemUIModels: ArrayList<SsrSummaryFlightInfo>) {
        // Clearing first makes a repeated call replace the rows instead of appending; one
        // SsrSummaryFlightInfoView is added per item, in list order.
        linearLayoutFlightInfoDeparture.removeAllViews()

        flightInfoItemUIModels.forEach { singleSsrFlightInfo ->
            linearLayoutFlightInfoDeparture.addView(
                SsrSummaryFlightInfoView(requireContext()).apply {
                    bindFlightInfo(singleSsrFlightInfo)
                }
            )
        }
    }

    override fun getLayoutResId() = R.layout.fragment_payment_summary_ssr

    override fun setEmptyStateVisible(visible: Boolean) {
        textViewManageBookingInformation.setVisible(visible)
        // Returning early means the link text and its click handler are only set up while the text
        // is shown.
        if (!visible) {
            return
        }
        TextSpans.instance.setLinkText(
            R.string.payment_paymentSummary_booking_mmbRightsInfo_text,
            textViewManageBookingInformation,
            R.string.payment_paymentSummary_booking_mmbRightsInfoClick_text
        ) { presenter.openMmbRightsInfo() }
    }

    override fun getViewState(): PaymentSummaryState? {
        // as? yields null when the holder is another type, which is why callers reach it through
        // ?.
        return super.getViewState() as? PaymentSummaryState
    }

    override fun showCurrencyList(currencyList: ArrayList<CurrencyUIModel>) {
        CurrencySelectionDialogFragment.newInstance(CurrencySelectionUIModel(currencyList))
            .showDialog(childFragmentManager)
    }

    /**
     * The model is stored before rendering so that paymentTarget can build an InvoiceInfo from it.
     * Any type other than COMPANY gets the person form.
     */
    override fun showInvoiceInfo(invoiceInfoUIModel: InvoiceInfoUiModel) {
        viewState?.invoiceInfoUIModel = invoiceInfoUIModel

        linearLayoutInvoiceFormFilled.removeAllViews()
        // Once a form is shown, the add link doubles as the clear button.
        textViewAddInvoinceInfo.text = LocalizedStrings.getString(R.string.general_clear_button)

        if (invoiceInfoUIModel.invoiceType == InvoiceType.COMPANY) {
            InvoiceFormRenderer.addCompanyInvoiceForm(
                requireContext(),
                linearLayoutInvoiceFormFilled,
                invoiceInfoUIModel,
            )
            Analytics.trackInvoiceType("Corporate")
        } else {
            InvoiceFormRenderer.addPersonInvoiceForm(
                requireContext(),
                linearLayoutInvoiceFormFilled,
                invoiceInfoUIModel,
            )
            Analytics.trackInvoiceType("Person")
        }
        // Showing the container is what makes the next tap on the link clear the invoice instead
        // of opening the invoice flow.
        linearLayoutInvoiceFormFilled.setVisible(true)
    }

    /**
     * A null or unlisted ssrType falls through to the generic payment summary title.
     */
    private fun updateTitle() {
        toolbarHost.setTitle(
            when (ssrType) {
                SsrType.SEAT -> R.string.payment_ssr_seat_PaymentSummary_title
                SsrType.MEAL -> R.string.payment_ssr_meal_PaymentSummary_title
                SsrType.BAGGAGE -> R.string.payment_ssr_baggage_PaymentSummary_title
                SsrType.IFE -> R.string.payment_ssr_ife_PaymentSummary_title
                else -> R.string.payment_paymentSummary_title
            }
        )
    }

    /**
     * Null when no invoice was entered or after the clear action has dropped the stored model.
     */
    override val paymentTarget: InvoiceInfo?
        get() = viewState?.invoiceInfoUIModel?.toPgsInvoiceInfo()

    @OnClick(R.id.fragment_payment_summary_ssr_add_invoice_info)
    fun onAddInvoiceClick() {
        // GONE is taken to mean no invoice is shown. Otherwise the form is hidden and emptied, the
        // link text reverts, and the model is dropped so paymentTarget returns null.
        if (linearLayoutInvoiceFormFilled.visibility == View.GONE) {
            Analytics.trackAddInvoiceClick()
            presenter.openInvoice()
        } else {
            linearLayoutInvoiceFormFilled.setVisible(false)
            linearLayoutInvoiceFormFilled.removeAllViews()
            textViewAddInvoinceInfo.text =
                LocalizedStrings.getString(R.string.payment_invoice_addInvoice_button)
            viewState?.invoiceInfoUIModel = null
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as TotalAmountOwner).setExpandableState(false)
    }

    override fun onStart() {
        super.onStart()

        // Product type codes of the reservation mapped to the SSR being paid for
        ssrType = when (SsrFlowManager.getReservationInfo().productType) {
            // Example: productType 5 gives BAGGAGE, so the baggage title is shown and BAGGAGE is
            // passed to the presenter.
            3 -> SsrType.SEAT
            4 -> SsrType.MEAL
            5 -> SsrType.BAGGAGE
            18 -> SsrType.IFE
            else -> null
        }

        // ssrType must be set before both the title update and the presenter call, since both read
        // it.
        updateTitle()

        presenter.onSsrSelected(ssrType)

        showReservationUpdated()
    }

    override fun onStop() {
        // The loading indicator is hidden before the base onStop runs.
        presenter.hideLoading()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val reservationInfo = SsrFlowManager.getReservationInfo()
        val pnrInfo = reservationInfo.pnrInfo

        // A reservation without pnrInfo leaves the PNR text null.
        textViewPnrId.text = pnrInfo?.pnrNo

        textViewAddInvoinceInfo.apply {
            // Assigning replaces every existing paint flag with the underline flag alone.
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }

        termsAndConditionsComposeView.setContent {
            TermsLinksWithPadding(
                onUrlClick = { url -> openUrl(url) }
            )
        }

        // The currency row opens no picker itself; the presenter decides and may answer through
        // showCurrencyList.
        linearLayoutCurrency.setOnClickListener {
            presenter.checkPaymentOptionsResult()
        }

        updateInvoiceTitle()
    }

    private fun updateInvoiceTitle() {
        // The title is the invoice title plus a trailing space in bold tagline style, followed by
        // the label in caption style.
        textViewInvoiceTitle.setText(
            TextSpans.instance.concatStyled(
                requireContext(),
                "${LocalizedStrings.getString(R.string.payment_invoice_title)} " to R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase,
                LocalizedStrings.getString(R.string.payment_invoice_label) to R.style.PGSTextAppearance_CaptionText_RobotoMedium_GreyBase
            )
        )
    }

    override fun refresh() {
        presenter.routeByBookingState()
    }

    companion object {

        /**
         * The stored value is read back in createPresenter under the same key, so both strings
         * must match.
         */
        fun newInstance(navigationTriggerSource: Int) =
            PaymentSummarySsrFragment().apply {
                arguments = Bundle().apply {
                    putInt("keyNavigationTriggerSource", navigationTriggerSource)
                }
            }
    }
}
