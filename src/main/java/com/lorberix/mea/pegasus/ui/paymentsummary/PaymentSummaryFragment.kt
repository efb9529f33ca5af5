/*
 * Shows the booking payment summary: PNR and option date, the departure and return fare cards, a
 * surcharge list, an invoice form, a rights-info link and the terms links. Reservation data is
 * read straight from SsrFlowManager.reservationInfo. Other screen data is kept in
 * PaymentSummaryState, which survives the view. onStart asks the injected presenter to refresh the
 * summary. The presenter then calls back into the show methods and clearLoadedState to rebuild the
 * cards. The surchargesExpanded flag in the state decides how every fare card and the surcharge
 * list are first drawn. onReservationInfoClick flips that flag.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary

import analytics3.Analytics
import animation.setVisible
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.ui.platform.ComposeView
import app.core.ViewStateHolder
import app.flow2.TextSpans
import app.invoice.InvoiceInfoUiModel
import app.invoice.InvoiceType
import app.invoice.form.InvoiceFormRenderer
import app.localization.LocalizedStrings
import app.model3.InvoiceInfo
import app.campaign4.PaymentCampaignModel
import app.reservation.SsrFlowManager
import app.ui.payment.TermsLinksPanel as TermsLinksWithPadding
import app.util4.BooleanUtils
import app.util4.DateFormatter
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.android.ui.views.MTSExpandableView
import com.lorberix.mea.pegasus.ui.booking.totalamount.view.FlightSurchargeView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.paymentsummary.flight.PaymentSummaryFlightFareView
import com.lorberix.mea.pegasus.ui.paymentsummary.flight.PaymentSummarySurchargesViewHolder
import com.lorberix.mea.pegasus.ui.paymentsummary.passenger.PaymentSummaryPassengerInfoViewHolder
import com.renbefen.pegasus.R
import javax.inject.Inject
import paymentsummary.BookingPaymentPresenter
import paymentsummary.PaymentSummaryState
import paymentsummary.PaymentSummaryView
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import ui.animation.AnimationHelper2

class PaymentSummaryFragment
    : Hilt_PaymentSummaryFragment<PaymentSummaryView, BookingPaymentPresenter>(), PaymentSummaryView {

    @BindView(R.id.fragment_payment_summary_expandable_view_passenger_info)
    lateinit var expandableViewPassengerInfo: MTSExpandableView

    @BindView(R.id.fragment_payment_summary_image_view_reservation_info_arrow)
    lateinit var imageViewReservationInfoArrow: PGSImageView

    /** Add surcharges to this view */
    @BindView(R.id.fragment_payment_summary_linear_layout_surcharges)
    lateinit var linearLayoutSurcharges: LinearLayout

    @BindView(R.id.fragment_payment_summary_add_invoice_info)
    lateinit var textViewAddInvoinceInfo: PGSTextView

    @BindView(R.id.fragment_payment_summary_linear_layout_invoice_form)
    lateinit var linearLayoutInvoiceFormFilled: LinearLayout

    @BindView(R.id.fragment_payment_summary_text_view_pnr_no)
    lateinit var textViewPnrId: PGSTextView

    @BindView(R.id.fragment_payment_summary_textview_option_date_label)
    lateinit var textViewOptionDateLabel: PGSTextView

    @BindView(R.id.fragment_payment_summary_textview_mmb_information)
    lateinit var textViewManageBookingInformation: PGSTextView

    @BindView(R.id.fragment_payment_summary_scroll_view_root)
    lateinit var scrollViewPaymentSummaryRoot: ScrollView

    override fun getLayoutResId(): Int = R.layout.fragment_payment_summary


    @BindView(R.id.termsAndConditionsComposeView)
    lateinit var termsAndConditionsComposeView: ComposeView

    @BindView(R.id.fragment_payment_summary_linear_layout_fare_details)
    lateinit var linearLayoutFareDetails: LinearLayout

    @BindView(R.id.fragment_payment_summary_linear_layout_flight_fare_return)
    lateinit var linearLayoutFlightInfoReturn: LinearLayout

    @BindView(R.id.fragment_payment_summary_linear_layout_flight_fare_departure)
    lateinit var linearLayoutFlightInfoDeparture: LinearLayout

    @BindView(R.id.fragment_payment_summary_textview_invoice_title)
    lateinit var textViewInvoiceTitle: PGSTextView

    @BindView(R.id.fragment_payment_summary_layout_flight_fare_divider)
    lateinit var viewFareDivider: View

    @Inject
    lateinit var injectedPresenter: BookingPaymentPresenter


    // Set only by clearLoadedState. It stays null until then, and onReservationInfoClick skips it
    // while null.
    private var departureFareView: PaymentSummaryFlightFareView? = null
    // Set only by showBookingAction. It stays null until then, and onReservationInfoClick skips it
    // while null.
    private var returnFareView: PaymentSummaryFlightFareView? = null

    // The safe cast returns null for any other state type, which is why every state access below
    // uses ?. and missing flags count as false.
    override fun getViewState(): PaymentSummaryState? = super.getViewState() as? PaymentSummaryState

    override fun createPresenter(): BookingPaymentPresenter {
        // Hands the framework the Hilt-injected presenter instead of building a new one.
        return injectedPresenter
    }

    override fun createViewState(): ViewStateHolder<PaymentSummaryView> {
        return PaymentSummaryState()
    }

    // Derived each time from the stored invoice model. It is null when no invoice details have
    // been shown or after the form is cleared in onAddInvoiceClick.
    override val totalAmountModel: InvoiceInfo?
        get() = viewState?.invoiceInfoUIModel?.toPgsInvoiceInfo()

    override fun initViews(inflater: LayoutInflater, rootView: View) {
        super.initViews(inflater, rootView)

        // The screen title comes from remote config, not from a string resource.
        toolbarHost.setTitle2(RemoteConfigProvider.getConfigValue(OnboardingKey.BOOKING_PAYMENT_SUMMARY_SCREEN_TITLE_KEY))

        val pgsPnrInfo = SsrFlowManager.reservationInfo.pnrInfo
        // When pnrInfo is null the PNR text is set to null.
        textViewPnrId.text = pgsPnrInfo?.pnrNo
        textViewAddInvoinceInfo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

        // The option date is shown only for flow types 1 and 8, and only when one exists.
        if (SsrFlowManager.reservationInfo.flowType == 1 || SsrFlowManager.reservationInfo.flowType == 8) {
            val optionDateTime = SsrFlowManager.reservationInfo.pnrInfo?.optionDateTime
            if (optionDateTime != null) {
                textViewOptionDateLabel.text = LocalizedStrings.getString(
                    R.string.payment_pnrOptionDate_label,
                    DateFormatter.formatDateTime(optionDateTime)
                )
                // Visibility is set only in this branch. In every other case the label's
                // visibility is left as it was.
                textViewOptionDateLabel.setVisible(true)
            }
        }

        showInvoiceTitle()
        setupTermsContent()
    }

    fun setupTermsContent() {
            // URL taps inside the terms links are passed to openUrl.
            termsAndConditionsComposeView.setContent(
                content = {
                    TermsLinksWithPadding(
                        onUrlClick = ::openUrl
                    )
                }
            )
    }

    private fun showInvoiceTitle() {
        // Joins the title and the label with a single space, giving each part its own text
        // appearance.
        textViewInvoiceTitle.text = TextSpans.concatStyled(
            requireContext(),
            Pair(
                LocalizedStrings.getString(R.string.payment_invoice_title) + " ",
                R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
            ),
            Pair(
                LocalizedStrings.getString(R.string.payment_invoice_label),
                R.style.PGSTextAppearance_CaptionText_RobotoMedium_GreyBase
            )
        )
    }

    private fun onManageBookingInfoClicked(info: String) {
        presenter.showMmbRightsInfo()
    }

    override fun showPaymentOptions() {
        // The click handler opens the rights info through the presenter.
        TextSpans.setLinkText(
            R.string.payment_paymentSummary_booking_mmbRightsInfo_text,
            textViewManageBookingInformation,
            R.string.payment_paymentSummary_booking_mmbRightsInfoClick_text,
            ::onManageBookingInfoClicked
        )
    }

    override fun showBookingAction() {
        // Clearing first means repeated calls leave exactly one return card in the container.
        linearLayoutFlightInfoReturn.removeAllViews()
        viewFareDivider.setVisible(true)
        returnFareView = PaymentSummaryFlightFareView(requireContext()).also {
            it.bindUiModel(
                presenter.createBookingState().copy(expanded = BooleanUtils.orFalse(viewState?.surchargesExpanded))
            )
        }
        linearLayoutFlightInfoReturn.addView(returnFareView)
    }

    override fun showCampaign(campaignModel: PaymentCampaignModel?) {
        // Only stored; getCampaignModel returns it later.
        viewState?.paymentCampaignModel = campaignModel
    }

    override fun showRegularPaymentInfo() {
        // The list is rebuilt from scratch with one FlightSurchargeView per fare. A null fares
        // list leaves it empty.
        linearLayoutSurcharges.removeAllViews()

        SsrFlowManager.reservationInfo.fares?.forEach { surcharge ->
            val cartItemView = FlightSurchargeView(requireContext())
            PaymentSummarySurchargesViewHolder(cartItemView).bind(surcharge)
            linearLayoutSurcharges.addView(cartItemView)
        }

        // Visibility follows the shared expanded flag, so the list matches the fare cards.
        linearLayoutSurcharges.setVisible(BooleanUtils.orFalse(viewState?.surchargesExpanded))
    }

    override fun showReservationUpdated(updated: Boolean) {
        viewState?.reservationDetailsUpdated = updated
    }

    override fun showInvoiceDetails(invoiceInfoUIModel: InvoiceInfoUiModel) {
        // The model is stored before rendering, so totalAmountModel reflects the new invoice from
        // here on.
        viewState?.invoiceInfoUIModel = invoiceInfoUIModel
        linearLayoutInvoiceFormFilled.removeAllViews()
        // The button now reads Clear. onAddInvoiceClick treats a visible form as the cue to clear
        // it on the next tap.
        textViewAddInvoinceInfo.text = LocalizedStrings.getString(R.string.general_clear_button)

        // Any type other than COMPANY renders the person form.
        if (invoiceInfoUIModel.invoiceType == InvoiceType.COMPANY) {
            val context: Context = requireContext()
            InvoiceFormRenderer.addCompanyInvoiceForm(
                context,
                linearLayoutInvoiceFormFilled,
                invoiceInfoUIModel,
            )
            Analytics.trackInvoiceType("Corporate")
        } else {
            val context: Context = requireContext()
            InvoiceFormRenderer.addPersonInvoiceForm(
                context,
                linearLayoutInvoiceFormFilled,
                invoiceInfoUIModel,
            )
            Analytics.trackInvoiceType("Person")
        }

        linearLayoutInvoiceFormFilled.setVisible(true)
    }

    override fun clearErrors() {
        // Binds a new holder over the passenger info view each time this is called.
        PaymentSummaryPassengerInfoViewHolder(expandableViewPassengerInfo).bind()
    }

    @OnClick(R.id.fragment_payment_summary_add_invoice_info)
    fun onAddInvoiceClick() {
        // Only GONE counts as "no invoice". Here the tap asks the presenter to open invoice entry.
        // VISIBLE or INVISIBLE takes the clearing branch instead.
        if (linearLayoutInvoiceFormFilled.visibility == View.GONE) {
            Analytics.trackAddInvoice()
            presenter.showInvoiceInfo()
        } else {
            linearLayoutInvoiceFormFilled.setVisible(false)
            linearLayoutInvoiceFormFilled.removeAllViews()
            textViewAddInvoinceInfo.text =
                LocalizedStrings.getString(R.string.payment_invoice_addInvoice_button)
            // Dropping the model makes totalAmountModel return null.
            viewState?.invoiceInfoUIModel = null
        }
    }

    @OnClick(R.id.fragment_payment_summary_text_view_reservation_info_title)
    fun onReservationInfoClick() {
        // Each fare card toggles its own details. The shared flag below keeps the surcharge list
        // and arrow in step only if the cards started from that same flag.
        departureFareView?.toggleDetails()
        returnFareView?.toggleDetails()

        // An unset flag counts as false. For example, the first tap turns null into true and shows
        // the surcharges.
        val expanded = !BooleanUtils.orFalse(viewState?.surchargesExpanded)
        viewState?.surchargesExpanded = expanded
        linearLayoutSurcharges.setVisible(expanded)
        toggleReservationInfo(expanded)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen always redraws the summary. It fetches
        // nothing, so no loading dialog goes up: nothing would take a non-cancelable one down.
        presenter.refreshPaymentSummary()
    }

    override fun onStop() {
        // Any loading indicator is taken down when the screen stops, before the superclass stops.
        presenter.hideLoading()
        super.onStop()
    }

    fun toggleReservationInfo(expanded: Boolean) {
        AnimationHelper2.animateExpandArrow(imageViewReservationInfoArrow, expanded)
    }

    override fun getCampaignModel(): PaymentCampaignModel? = viewState?.paymentCampaignModel

    override fun reloadPaymentSummary() {
        // The view-level reload is delegated to the presenter's reloadPaymentOptions.
        presenter.reloadPaymentOptions()
    }

    override fun clearLoadedState() {
        // Rebuilds the single departure card from the presenter's checkout state with the current
        // expanded flag. The arrow is then set to that same flag, so after a reload the arrow,
        // cards and surcharge list agree.
        linearLayoutFlightInfoDeparture.removeAllViews()
        departureFareView = PaymentSummaryFlightFareView(
            context = requireContext()
        ).also {
            it.bindUiModel(presenter.createCheckoutState().copy(expanded = BooleanUtils.orFalse(viewState?.surchargesExpanded)))
        }
        linearLayoutFlightInfoDeparture.addView(departureFareView)

        toggleReservationInfo(BooleanUtils.orFalse(viewState?.surchargesExpanded))
    }
}
