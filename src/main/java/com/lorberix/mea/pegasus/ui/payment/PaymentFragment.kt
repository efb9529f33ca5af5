/*
 * Runs the checkout payment screen. It turns the payment state stream of PaymentSummaryViewModel
 * into the shown payment options, campaigns, gift card, invoice, staff-booking box and terms, and
 * it passes user actions to both the presenter and the view model. Shared state sits in
 * viewModel.paymentData: the option list, the active option index, the campaign model and the gift
 * card model. paymentOptionViews holds the option views in the order of renderedPaymentOptions,
 * and index lookups across the two rely on that match. A Success state renders options and
 * campaigns, then sets up the components, refreshes the presenter and schedules a delayed credit
 * card auto-selection.
 */
package com.lorberix.mea.pegasus.ui.payment

import analytics3.ScreenName
import analytics2.AnalyticsTracker
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import animation.animateVisibility
import api.dto.BkmToken
import api.dto.GetAvailableCampaignsResponse
import app.flow2.BkmPaymentHelper
import app.reservation.SsrFlowManager
import com.lorberix.mea.android.ui.views.MTSExpandableView
import com.lorberix.mea.pegasus.api.model.PaymentOptionTypeEnum
import com.lorberix.mea.pegasus.ui.booking.currency.CurrencySelectionDialogFragment
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.payment.campaign.PaymentCampaignLayout
import com.lorberix.mea.pegasus.ui.payment.creditcard.CreditCardFragment
import com.lorberix.mea.pegasus.ui.payment.currency.CurrencySelectionView
import com.lorberix.mea.pegasus.ui.payment.giftcard.GiftCardPaymentView
import com.lorberix.mea.pegasus.ui.payment.paypal.PayPalPaymentActivity
import com.lorberix.mea.pegasus.ui.payment.summary.PaymentSummaryDetailFragment
import com.renbefen.pegasus.R
import currency2.CurrencyHelper
import currency.CurrencySelectionListener
import currency.CurrencySelectionUIModel
import currency.CurrencyUIModel
import app.ui.binding.FragmentPaymentBinding
import app.ui.binding.PointStatusBinding
import app.theme.ColorPalette as PgsColors
import app.theme.Dimens as PgsDimens
import app.error2.ErrorMessageFormatter
import app.network3.ServiceError2
import app.giftcard.GiftCardActionListener
import app.giftcard.GiftCardPaymentUIModel as GiftCardPaymentUiModel
import app.payment.giro.GiroListener
import app.payment.giro.GiroPaymentView as GirogatePaymentView
import invoice.InvoiceComponent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.localization.getLocalizedString
import viewbase.ViewStateHolder as ViewState
import app.campaign4.PaymentCampaignCallback
import app.campaign4.PaymentCampaignItemModel
import app.campaign4.PaymentCampaignModel
import app.campaign4.PaymentCampaignUIModel as PaymentCampaignUiModel
import app.payment3.ErrorState as PaymentErrorContent
import app.payment3.PaymentOptionView as PaymentOptionComposeView
import app.payment3.PaymentPnrOptionDateBar
import app.payment3.PaymentPnrOptionDateBarUIModel
import app.payment3.flightSummaryCard as PaymentSummary
import app.payment3.showEmptyStateWithRetry as PaymentSummaryError
import app.payment3.ShimmerList as PaymentSummaryLoading
import paymentcompose.PaymentUnavailableContent
import app.payment3.PnrCanceledSheet
import app.payment3.PaymentToastContainer as PnrOptionDateWarning
import app.payment2.FallbackListener
import app.payment2.PaymentModel
import app.payment2.PaymentUIViewState
import app.payment2.RedirectFallbackController
import app.checkout.ui.CheckoutEvent
import paymentmain.PaymentContent
import app.checkout.ui.PaymentState
import paymentmain.PaymentSummaryComponentUIState
import app.checkout.ui.PaymentSummaryViewModel
import paymentmain.isComposePaymentEnabled
import paymentmodel.CampaignDiscount
import paymentmodel.CommissionFee
import app.model3.FareAmount
import app.model3.PaymentOption
import com.lorberix.mea.pegasus.ui.payment.PaymentMethodView as PaymentOptionView
import app.model3.PaymentType
import paymentterms.StaffBookingCheckbox
import paymentterms.TermsAndConditionsText
import resultcode.PaymentResultCode
import app.booking.mapper.ReservationMapper
import mvp.ToolbarHost
import nb0.e_2
import uppayment.UpPaymentView
import app.util4.BooleanUtils
import app.util4.CollectionUtils
import app.util4.orDefault
import viewext.collectFlow
import animation.isVisible
import animation.setVisible
import worldpay.WorldPayLauncher
import card.CreditCardListener
import card.CreditCardUiModel
import androidx.activity.result.ActivityResult
import app.model3.InvoiceInfo

/**
 * Payment screen fragment.
 */
class PaymentFragment : Hilt_PaymentFragment<PaymentScreen, PaymentScreenPresenter, FragmentPaymentBinding>(),
    PaymentScreen, PaymentCampaignCallback, GiroListener, MTSExpandableView.ExpandableViewListener, ToolbarHost,
    CurrencySelectionListener, GiftCardActionListener, FallbackListener, CreditCardListener {

    /**
     * Created in getWorldPayLauncher. onPayloadReady reads the field directly, so
     * getWorldPayLauncher must have run before a payload arrives, or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var worldPayLauncher: WorldPayLauncher

    /**
     * The one pending delayed auto-selection. It is cancelled when a new one is scheduled and in
     * onStop, so at most one is ever waiting.
     */
    private var autoSelectJob: Job? = null

    /**
     * The presenter is supplied by injection. createPresenter returns this same instance after
     * giving it a fallback controller.
     */
    @Inject
    lateinit var injectedPresenter: PaymentScreenPresenter

    /**
     * viewModels() scopes the view model to this fragment, so its state and paymentData outlive a
     * recreated view but not the fragment.
     */
    private val viewModel: PaymentSummaryViewModel by viewModels()

    /**
     * Compose state behind the staff rules checkbox. The checkbox content reads it, so a change
     * recomposes the box, and isStaffBookingConfirmed reads it during validation. It starts
     * unchecked and, being a fragment field, keeps its value when setupStaffBookingCheckbox runs
     * again.
     */
    private val isStaffBookingChecked = mutableStateOf(false)

    /**
     * Filled during renderPaymentOptions in option order. An index into this list is the same
     * index that is stored as activePaymentOptionViewIndex and used with renderedPaymentOptions.
     */
    private val paymentOptionViews: ArrayList<PaymentOptionView> = ArrayList()

    /**
     * This getter and the ones below read the binding on each access, so they are valid only while
     * the fragment's view exists.
     */
    private val currencySelectionView: CurrencySelectionView
        get() = binding.fragmentPaymentCurrencySelectionView
    private val invoiceComponent: ComposeView get() = binding.fragmentPaymentInvoiceComponent
    private val campaignLayout: PaymentCampaignLayout get() = binding.fragmentPaymentLayoutCampaign
    private val paymentTypesLayout: LinearLayout get() = binding.fragmentPaymentLinearLayoutPaymentTypesLayout
    private val pointStatus: View get() = binding.fragmentPaymentLayoutPointStatus.root
    private val scrollView: ScrollView get() = binding.fragmentPaymentScrollView
    private val composeHolder: ComposeView get() = binding.fragmentPaymentViewComposeHolder
    private val modalBottomSheet: ComposeView get() = binding.paymentModalBottomSheetComposeView
    private val pnrOptionDateBar: ComposeView get() = binding.fragmentPaymentPnrOptionDateBarComposeView
    private val pnrOptionDateWarning: ComposeView get() = binding.paymentPnrOptionDateWarningView
    private val summaryComposeView: ComposeView get() = binding.fragmentPaymentSummaryComposeView
    private val termsAndConditions: ComposeView get() = binding.paymentTermsAndConditionsText
    private val optionTitle: PGSTextView get() = binding.fragmentPaymentTextViewPaymentOptionTitle
    private val staffBookingCheckbox: ComposeView get() = binding.paymentCheckboxStaffBooking
    private val creditCardFrame: FrameLayout get() = binding.fragmentPaymentFrameLayoutCreditCard
    private val giftCardPaymentView: GiftCardPaymentView get() = binding.fragmentPaymentGiftCardPaymentView
    /**
     * Resolves to whichever option view is active at the moment, so the Giro country calls below
     * act on the open Giro or IATA option.
     */
    private val giroPaymentView: GirogatePaymentView get() = getPaymentTypeView() as GirogatePaymentView
    private val pointStatusRoot: View get() = pointStatus
    private val pointStatusLogo: PGSImageView get() = binding.fragmentPaymentLayoutPointStatus.logo
    private val pointStatusInfo: PGSTextView get() = binding.fragmentPaymentLayoutPointStatus.info
    private val pointStatusTitle: PGSTextView get() = binding.fragmentPaymentLayoutPointStatus.title

    /**
     * Null when the host is another activity. The submit button and action bar calls then do
     * nothing.
     */
    private val paymentActivity: PaymentActivity?
        get() = activity as? PaymentActivity

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPaymentBinding =
        FragmentPaymentBinding.inflate(inflater, container, false)

    override fun getLayoutResId(): Int = R.layout.fragment_payment

    /**
     * The fallback controller is built with this fragment, which implements FallbackListener, so
     * onFallbackCompleted and onFallbackTimeout below are its callbacks.
     */
    override fun createPresenter(): PaymentScreenPresenter {
        val presenter = injectedPresenter
        presenter.fallbackController = RedirectFallbackController(this)
        return presenter
    }

    override fun createViewState(): ViewState<PaymentScreen> = PaymentUIViewState()

    /**
     * Narrows the base class's state to PaymentUIViewState. It yields null if the stored state has
     * another type.
     */
    override fun getViewState(): PaymentUIViewState? = super.getViewState() as? PaymentUIViewState

    /**
     * With no saved view state, the view model is put in its initial state. The error screen's
     * retry in setupComposeHolder calls the same method.
     */
    override fun onNoViewState() {
        super.onNoViewState()
        viewModel.setupInitialState()
    }

    /**
     * Screen tracking and state observation run on every bind. The option-date bar, summary and
     * compose holder get content only when the compose payment flag is on; otherwise they stay
     * empty.
     */
    override fun onViewBound() {
        AnalyticsTracker.trackScreenView(ScreenName.PAYMENT)
        observeViewModel()
        if (isComposePaymentEnabled()) {
            setupPnrOptionDateBar()
            setupPaymentSummary()
            setupComposeHolder()
        }
    }

    /**
     * With no option views yet, creditCardIndex is -1 and nothing is scheduled here.
     * onPaymentContentRendered schedules again once the views exist.
     */
    override fun onStart() {
        super.onStart()
        scheduleCreditCardAutoSelection()
        viewModel.onStarted()
        updatePointStatus()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResumed()
    }

    override fun onStop() {
        // Cancelled before super.onStop. A screen that stops during the 500 ms wait therefore
        // never auto-selects, and onStart schedules afresh.
        autoSelectJob?.cancel()
        autoSelectJob = null
        viewModel.onStopped()
        super.onStop()
    }

    /**
     * Two collectors run here. The payment UI state drives which content is shown, and checkout
     * events drive one-off UI actions and navigation.
     */
    private fun observeViewModel() {
        collectFlow(viewModel.paymentUiState) { state ->
            if (state.isConsumed) {
                return@collectFlow
            }
            // Unavailable and Error only switch to the compose holder. The holder's own content
            // (setupComposeHolder) chooses which of the two screens to draw.
            when (state) {
                is PaymentState.Idle -> showProgress(false)
                is PaymentState.Loading -> showProgress(true)
                is PaymentState.Success -> onPaymentLoaded(state.content)
                is PaymentState.Unavailable, is PaymentState.Error -> showErrorContent()
                is PaymentState.Initial -> Unit
            }
            // Every delivered state that was not yet consumed is marked consumed, Initial
            // included.
            viewModel.onStateConsumed()
        }
        collectFlow(viewModel.checkoutEvents) { event ->
            when (event) {
                is CheckoutEvent.HideActionButtonEvent -> hideSubmitButton()
                is CheckoutEvent.ShowActionButtonEvent -> showSubmitButton(event.buttonText)
                is CheckoutEvent.UpdateCommissionFieldLoadingAnimationVisibilityEvent -> setPaymentOptionLoading(getSelectedIndex(), event.isVisible)
                is CheckoutEvent.UpdateGiftCardRemainingPaymentAmountTextEvent -> updateGiftCardAmount()
                is CheckoutEvent.UpdateTotalAmountEvent -> presenter.refreshTotalFare()
                is CheckoutEvent.UpdatePaymentOptionCommissionFeeEvent ->
                    getPaymentTypeView()?.setCommissionFeeFieldVisibility(true, event.commissionAmountLabel)
                is CheckoutEvent.UpdateSelectedOption -> {
                    // The event's card and installment overwrite the selected option's values even
                    // when null. A null token leaves the earlier token in place. With no active
                    // option the index is -1, getOrNull gives null and nothing changes.
                    selectedPaymentOption()?.let { paymentOption ->
                        paymentOption.selectedCard = event.selectedCard
                        event.cardToken?.let { paymentOption.cardToken = it }
                        paymentOption.installment = event.installment
                    }
                }
                is CheckoutEvent.OpenReservation ->
                    viewModel.paymentData.reservationDetails?.let { onPgsNavigationEvent(PaymentSummaryDetailFragment.createIntent(it)) }
                is CheckoutEvent.LegacyNavigationEvent -> onNavigationEvent(event.navigationEvent)
            }
        }
    }

    /**
     * The scroll view and the compose holder are exclusive: showing one hides the other.
     */
    private fun showComposeHolder(show: Boolean) {
        scrollView.setVisible(!show)
        composeHolder.setVisible(show)
    }

    /**
     * The error or unavailable screen is drawn by the holder's content, so making the holder
     * visible is all that is needed here.
     */
    private fun showErrorContent() {
        showComposeHolder(true)
    }

    /**
     * Showing and hiding progress both return to the scroll view. Only showErrorContent brings the
     * compose holder up.
     */
    private fun showProgress(show: Boolean) {
        presenter.showLoading(show)
        showComposeHolder(false)
    }

    override fun hideProgress() {
        showProgress(false)
        showComposeHolder(false)
    }

    /**
     * Order matters. Options and campaigns render first, so the component setup and the presenter
     * refreshes that follow find the option views and the campaign model in place.
     */
    private fun onPaymentLoaded(state: PaymentContent) {
        showComposeHolder(false)
        showProgress(false)
        renderPaymentContent(state)
        setupPaymentComponents()
        onPaymentContentRendered()
    }

    private fun renderPaymentContent(state: PaymentContent) {
        // A null option list is passed on as empty, which leads to the generic error dialog
        // instead of a render.
        showPaymentOptions(state.paymentOptions ?: emptyList())
        setupCampaigns(state.availableCampaigns)
    }

    /**
     * Each component checks its own enable flag. A later Success therefore re-applies visibility
     * and content rather than adding anything twice.
     */
    private fun setupPaymentComponents() {
        setupGiftCard()
        setupInvoiceComponent()
        setupStaffBookingCheckbox()
        setupTermsAndConditions()
        setupCurrencySelection()
    }

    /**
     * The presenter learns that the options exist before installments and the total fare are
     * refreshed. Auto-selection is scheduled here because paymentOptionViews is now filled.
     */
    private fun onPaymentContentRendered() {
        presenter.onPaymentOptionsLoaded()
        presenter.refreshInstallments()
        presenter.refreshTotalFare()
        scheduleCreditCardAutoSelection()
        updatePointStatus()
    }

    override fun getPaymentViews(): ArrayList<PaymentOptionView> = paymentOptionViews

    override fun showCampaignLoading() {
        campaignLayout.setVisible(true)
        // The shared data also records that campaign selection is shown, besides making the layout
        // visible.
        viewModel.paymentData.showCampaignSelection = true
    }

    override fun setVisible(visible: Boolean) {
        // setVisible and onSubmitVisibilityChanged both end in the same view model call.
        viewModel.setSubmitVisibility(visible)
    }

    override fun onSubmitVisibilityChanged(isVisible: Boolean) {
        viewModel.setSubmitVisibility(isVisible)
    }

    /**
     * Ignored while payment is disabled. Hiding also clears the stored gift card model and the
     * view's card info, so showing it again starts with no card.
     */
    override fun setVisibility(visibility: Boolean) {
        if (!viewModel.isPaymentEnabled()) {
            return
        }

        giftCardPaymentView.setVisible(visibility)
        if (!visibility) {
            showGiftCard(null)
            giftCardPaymentView.hideGiftCardInfo()
        }
    }

    override fun showGiftCard(uiModel: GiftCardPaymentUiModel?) {
        viewModel.paymentData.giftCardPaymentUIModel = uiModel
    }

    override fun getGiftCardData(): GiftCardPaymentUiModel? = viewModel.paymentData.giftCardPaymentUIModel

    /**
     * Stores the model, binds it to the view and marks the gift card as applied. setupGiftCard
     * calls this again after re-applying the card by id.
     */
    override fun setGiftCardData(giftCardData: GiftCardPaymentUiModel) {
        viewModel.paymentData.giftCardPaymentUIModel = giftCardData
        giftCardPaymentView.bindUiModel(giftCardData)
        viewModel.setGiftCardApplied(true)
    }

    override fun isGiftCardApplied(): Boolean = viewModel.paymentData.giftCardUsed

    override fun updateGiftCardAmount() {
        giftCardPaymentView.updateRemainingPaymentInfo()
    }

    override fun setupGiftCardView() {
        giftCardPaymentView.setVisible(viewModel.isPaymentEnabled())
        giftCardPaymentView.setListener(this)
    }

    /**
     * A gift card kept in paymentData from an earlier render is applied again through the view
     * model by its card id and rebound, so a re-render keeps the card.
     */
    private fun setupGiftCard() {
        setupGiftCardView()
        val giftCardData = getGiftCardData()
        if (giftCardData != null) {
            viewModel.applyGiftCard(giftCardData.cardId)
            setGiftCardData(giftCardData)
        }
    }

    /**
     * The presenter is told first, then the view model's applied flag is cleared.
     */
    override fun onGiftCardRemoved() {
        presenter.onGiftCardRemoved()
        viewModel.setGiftCardApplied(false)
    }

    override fun onGiftCardAddClicked() {
        presenter.onGiftCardAddClicked()
    }

    override fun onGiftCardInfoClicked() {
        presenter.onGiftCardInfoClicked()
    }

    /**
     * -1 means no option is active. orDefault also turns a null stored index into -1.
     */
    override fun getSelectedIndex(): Int = viewModel.paymentData.activePaymentOptionViewIndex.orDefault(-1)

    override fun getSelectedItem(): PaymentCampaignItemModel? =
        viewModel.paymentData.campaignModel?.campaignItemToApply

    override fun getCurrentItem(): PaymentCampaignItemModel? =
        viewModel.paymentData.campaignModel?.appliedCampaignItem

    override fun getAutoApplyCampaignCode(): String? = viewModel.paymentData.campaignModel?.autoApplyCampaignCode

    override fun getCampaigns(): List<PaymentCampaignItemModel>? =
        viewModel.paymentData.campaignModel?.campaignItemModels

    override fun showCampaigns() {
        presenter.showCampaignList(viewModel.paymentData.campaignModel?.campaignItemModels)
    }

    override fun isBkmEnabled(): Boolean = viewModel.isBkmEnabled()

    override fun isPaymentAllowed(): Boolean = viewModel.isPaymentAllowed()

    override fun isBackNavigationEnabled(): Boolean = presenter.isBackNavigationEnabled()

    override fun getTotalFare(): FareAmount = viewModel.totalFare

    override fun getPaymentModel(): PaymentModel = viewModel.paymentModel

    /**
     * The active state is read from the views themselves, not from the stored index, and the first
     * active view wins. With none active this is null.
     */
    override fun getPaymentTypeView(): PaymentOptionView? = paymentOptionViews.firstOrNull { it.isActive }

    /**
     * When invalid, this also shows the staff rules tooltip as a side effect.
     */
    override fun isValid(): Boolean {
        return if (isStaffBookingConfirmed()) {
            true
        } else {
            showStaffRulesTooltip()
            false
        }
    }

    /**
     * Confirmed when staff booking is off, when the box is checked, or when the checkbox is not
     * visible, for example when setupStaffBookingCheckbox hid it.
     */
    private fun isStaffBookingConfirmed(): Boolean =
        !SsrFlowManager.isStaffBookingEnabled() || isStaffBookingChecked.value || !staffBookingCheckbox.isVisible()

    /**
     * If the checkbox is not on screen, the scroll view moves to its bottom first. The 100 ms
     * delay gives the scroll time to apply before the tooltip is anchored to the box.
     */
    private fun showStaffRulesTooltip() {
        val rect = Rect()
        if (!staffBookingCheckbox.getGlobalVisibleRect(rect)) {
            scrollView.scrollTo(0, scrollView.bottom)
        }
        // Launched in the view lifecycle scope, so the pending tooltip is dropped if the view is
        // destroyed during the delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100L)
            TooltipHelper.showTooltip(
                staffBookingCheckbox,
                getLocalizedString(R.string.payment_staff_rules_tooltip),
                R.style.PGSTooltip_Gray,
                e_2.e_3.TOP
            )
        }
    }

    override fun setCountryCode(countryCode: String) {
        giroPaymentView.setCountryCode(countryCode)
    }

    override fun setCountry(countryCode: String) {
        giroPaymentView.setCountry(countryCode)
    }

    override fun getCountryCode(): String? = giroPaymentView.getSelectedCountryCode()

    override fun getSelectedCountry(): String? = giroPaymentView.getSelectedCountry()

    override fun onCountryClicked() {
        // The country list offered comes from the active Giro option view.
        presenter.showCountryList(giroPaymentView.getCountryCodeList())
    }

    override fun setBkmToken(bkmToken: BkmToken) {
        // The BKM flow gets presenter::requestInlinePaymentWithDelay as its callback, so its
        // completion goes back to the presenter.
        BkmPaymentHelper.startPayment(requireContext(), bkmToken, presenter::requestInlinePaymentWithDelay)
    }

    override fun setPayPalOrderId(payPalOrderId: String) {
        // The order id is kept so that getPayPalToken can return it later.
        this.payPalOrderId = payPalOrderId
        PayPalPaymentActivity.start(requireActivity(), payPalOrderId)
    }

    /**
     * A null argument keeps the model already stored. With items and an auto-apply code, the
     * matching item becomes the item to apply and is shown as applied. With items and no code, the
     * selection list is shown. An empty item list leaves the layout untouched.
     */
    override fun setPaymentCampaign(paymentCampaignModel: PaymentCampaignModel?) {
        paymentCampaignModel?.let { viewModel.paymentData.campaignModel = it }
        viewModel.paymentData.campaignModel?.let {
            if (!CollectionUtils.isEmpty(it.campaignItemModels)) {
                val selectedCode = it.autoApplyCampaignCode
                if (selectedCode != null) {
                    val selectedItem =
                        it.campaignItemModels.first { campaignItemModel -> campaignItemModel.code == selectedCode }

                    onItemSelected(selectedItem)

                    campaignLayout.showAppliedCampaign(PaymentCampaignUiModel.createFromModel(selectedItem, false))
                } else {
                    campaignLayout.showCampaignSelection()
                }
            }
        }
    }

    /**
     * The listener and the loading state are set before any branch, so the campaign layout is
     * visible and wired whatever the response.
     */
    private fun setupCampaigns(availableCampaignsResponse: GetAvailableCampaignsResponse?) {
        campaignLayout.setListener(this)
        showCampaignLoading()
        if (availableCampaignsResponse != null) {
            val campaignManager = CampaignManager
            // A campaign already chosen in the booking flow is applied directly
            if (BooleanUtils.isTrue(campaignManager.selectedCampaign?.offerCampaign)) {
                val name = campaignManager.selectedCampaign?.campaignName
                // A missing code becomes an empty string so the item model can be built.
                val code = campaignManager.selectedCampaign?.campaignCode ?: ""
                val pin = campaignManager.selectedCampaign?.campaignPinNumber
                // The offer campaign from the booking flow becomes the item to apply and is marked
                // applied at once, which also reads the reservation again. The available-campaigns
                // response is then not used.
                onItemSelected(PaymentCampaignItemModel(name, code, false, false, pin, true))
                updateCampaignStatus(true)
                return
            }
            setPaymentCampaign(PaymentCampaignModel.createFromResponse(availableCampaignsResponse, BooleanUtils.isTrue(isBkmEnabled())))
        } else {
            // With no response, any campaign model already stored is shown again.
            setPaymentCampaign(null)
        }
    }

    // Campaign

    override fun onItemSelected(item: PaymentCampaignItemModel?) {
        // This only sets the pending item; nothing is applied until updateCampaignStatus(true).
        // With no campaign model the selection is dropped.
        viewModel.paymentData.campaignModel?.campaignItemToApply = item
    }

    /**
     * Example: item A is pending and isApplied is true. A becomes the applied item, the pending
     * item is cleared, the layout shows A and the reservation is fetched again. With isApplied
     * false, the applied item is cleared and the selection list is shown.
     */
    override fun updateCampaignStatus(isApplied: Boolean, isLoading: Boolean) {
        val selectedItem = viewModel.paymentData.campaignModel?.campaignItemToApply
        setAppliedCampaignItem(if (isApplied) selectedItem else null)
        val currentItem = getCurrentItem()
        if (currentItem != null) {
            campaignLayout.showAppliedCampaign(PaymentCampaignUiModel.createFromModel(currentItem, !isAutoAppliedCampaign()))
            // The reservation, priced with the campaign, is read again; its total follows (ReservationLoaded).
            if (isApplied) viewModel.fetchPnrDetails()
        } else {
            campaignLayout.showCampaignSelection()
        }
    }

    /**
     * The pending item is always cleared, even when the applied item is set to null.
     */
    override fun setAppliedCampaignItem(item: PaymentCampaignItemModel?) {
        viewModel.paymentData.campaignModel?.appliedCampaignItem = item
        viewModel.paymentData.campaignModel?.campaignItemToApply = null
    }

    /**
     * True only when a campaign is applied and its code equals the auto-apply code. The flag
     * passed to PaymentCampaignUiModel.createFromModel is the negation of this.
     */
    private fun isAutoAppliedCampaign(): Boolean {
        // Example: applied code "X" and auto-apply code "X" give true. A null auto-apply code or
        // no applied item gives false.
        var isAutoApplied: Boolean? = null
        val code = getCurrentItem()?.code
        if (code != null) {
            isAutoApplied = code == viewModel.paymentData.campaignModel?.autoApplyCampaignCode
        }
        return BooleanUtils.isTrue(isAutoApplied)
    }

    override fun onCampaignInfoClicked() {
        presenter.onCampaignInfoClicked()
    }

    override fun getPaymentOptions(): List<PaymentOption>? = viewModel.paymentData.paymentOptionList

    /**
     * The index comes from the views and is applied to the filtered option list. An index of -1 or
     * one out of range gives null.
     */
    private fun selectedPaymentOption(): PaymentOption? = renderedPaymentOptions().getOrNull(getSelectedIndex())

    // The options that get a view in renderPaymentOptions, in view order.
    private fun renderedPaymentOptions(): List<PaymentOption> =
        viewModel.paymentData.paymentOptionList.orEmpty().filter {
            // These branches must agree with renderPaymentOptions. BKM counts only while enabled,
            // exactly as its view is added only then.
            when (it.type) {
                PaymentOptionTypeEnum.CC.value, PaymentOptionTypeEnum.GGP.value, PaymentOptionTypeEnum.UP.value,
                PaymentOptionTypeEnum.RDP.value, PaymentOptionTypeEnum.PYP.value -> true
                PaymentOptionTypeEnum.BKM.value -> isBkmEnabled()
                else -> false
            }
        }

    /**
     * The option list, the credit card frame and the option title share one visibility flag from
     * the view model.
     */
    override fun updatePaymentOptionsVisibility() {
        val isVisible = viewModel.isPaymentOptionsVisible()
        paymentTypesLayout.setVisible(isVisible)
        creditCardFrame.setVisible(isVisible)
        optionTitle.setVisible(isVisible)
    }

    override fun refreshPaymentOptions() {
        viewModel.refreshPaymentOptions()
    }

    private fun showPaymentOptions(paymentOptions: List<PaymentOption>) {
        if (paymentOptions.isNotEmpty()) {
            // The index is reset to -1 before rendering, so a reused credit card fragment that is
            // still active can set it again in addCreditCardOption.
            viewModel.paymentData.activePaymentOptionViewIndex = -1
            renderPaymentOptions()
            updatePaymentOptionsVisibility()
        } else {
            // An empty list shows an error dialog with a fixed suffix in the message and renders
            // nothing. Views from an earlier render stay in place.
            generalDialogBuilder.showErrorDialog {
                setMessage(getLocalizedString(R.string.error_generic_message) + " (CL_ERR_nullPaymentOptionList)")
            }
        }
    }

    override fun renderPaymentOptions() {
        // The layout is emptied and the credit card frame hidden before the skip check. A skipped
        // render therefore shows no options, while paymentOptionViews keeps its earlier entries.
        paymentTypesLayout.removeAllViews()
        creditCardFrame.setVisible(false)
        if (viewModel.isPaymentOptionRenderingSkipped()) {
            return
        }
        paymentOptionViews.clear()
        // Option types without a branch get no view. View order follows list order, which is what
        // renderedPaymentOptions mirrors.
        viewModel.paymentData.paymentOptionList?.forEach { paymentOption ->
            when (paymentOption.type) {
                PaymentOptionTypeEnum.CC.value -> addCreditCardOption()
                PaymentOptionTypeEnum.GGP.value -> addGirogatePaymentOption(paymentOption, PaymentType.GIROGATE)
                PaymentOptionTypeEnum.UP.value -> addUpPaymentOption(paymentOption)
                PaymentOptionTypeEnum.RDP.value -> addGirogatePaymentOption(paymentOption, PaymentType.IATA)
                PaymentOptionTypeEnum.BKM.value -> if (isBkmEnabled()) {
                    addComposePaymentOption(paymentOption, PaymentType.BKM)
                }
                PaymentOptionTypeEnum.PYP.value -> addComposePaymentOption(paymentOption, PaymentType.PYP)
            }
        }
        optionTitle.animateVisibility(true)
        paymentTypesLayout.animateVisibility(true)
    }

    private fun addCreditCardOption() {
        // An existing fragment is reused by tag, so a re-render does not add a second
        // CreditCardFragment. Listener and presenter wiring are applied to a reused fragment too.
        var fragment: Fragment? = childFragmentManager.findFragmentByTag("CreditCardFragment")
        if (fragment == null) {
            // The option list and the total fare are passed only when the fragment is created. A
            // reused fragment receives neither here.
            val creditCardFragment = CreditCardFragment.newInstance(
                CreditCardUiModel(
                    viewModel.paymentData.paymentOptionList ?: emptyList(),
                    getTotalFare()
                )
            )
            fragment = creditCardFragment
            // commit() schedules the add, so the fragment's view is attached later, while the
            // fragment object is used at once below.
            childFragmentManager.beginTransaction()
                .add(R.id.fragmentPaymentFrameLayoutCreditCard, fragment, "CreditCardFragment")
                .commit()
        }
        (fragment as CreditCardFragment).let {
            it.listener = this
            presenter.setCreditCardView(it)
        }
        creditCardFrame.setVisible(true)
        // The fragment is also a PaymentOptionView, so it takes its place in paymentOptionViews
        // and keeps the indices aligned with the rendered options.
        val paymentOptionView = fragment as PaymentOptionView
        paymentOptionViews.add(paymentOptionView)
        // A reused fragment that is still active restores the stored index that showPaymentOptions
        // reset to -1.
        if (paymentOptionView.isActive) {
            viewModel.paymentData.activePaymentOptionViewIndex = paymentOptionViews.indexOf(fragment)
        }
    }

    /**
     * Both a click and an expand from the view's expandable part route to selectPaymentOption.
     */
    private fun addUpPaymentOption(paymentOption: PaymentOption) {
        val view = UpPaymentView(requireContext(), paymentOption = paymentOption)
        view.setExpandableListener(this)
        view.setOnClickListener { selectPaymentOption(view) }
        addPaymentOptionView(view)
    }

    private fun addGirogatePaymentOption(paymentOption: PaymentOption, paymentType: PaymentType) {
        val view = GirogatePaymentView(
            requireContext(),
            paymentOption = paymentOption,
            listener = this,
            paymentType = paymentType
        )
        view.setExpandableListener(this)
        view.setOnClickListener { selectPaymentOption(view) }
        addPaymentOptionView(view)
    }

    /**
     * A Compose option gets no expandable listener; its click lambda selects it. Margins are
     * skipped because the Modifier already pads it.
     */
    private fun addComposePaymentOption(paymentOption: PaymentOption, type: PaymentType) {
        val modifier = Modifier.padding(horizontal = PgsDimens.spacingMedium, vertical = PgsDimens.spacingXSmall)
        val view = PaymentOptionComposeView(
            requireContext(),
            paymentOption = paymentOption,
            modifier = modifier,
            onClick = { paymentOptionView: PaymentOptionView -> selectPaymentOption(paymentOptionView) }
        )
        view.paymentType = type
        addPaymentOptionView(view, true)
    }

    /**
     * Every view added must implement PaymentOptionView, or the cast at the end throws.
     * getDimension returns pixels as a float, and toInt truncates, so 8.75 becomes 8.
     */
    private fun addPaymentOptionView(view: View, ignoreMargins: Boolean = false) {
        if (!ignoreMargins) {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val verticalMargin = resources.getDimension(R.dimen.space_x_small).toInt()
            val horizontalMargin = resources.getDimension(R.dimen.space_medium).toInt()
            params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
            view.layoutParams = params
        }
        paymentTypesLayout.addView(view)
        paymentOptionViews.add(view as PaymentOptionView)
    }

    /**
     * Every view is visited. The matching view becomes active and expanded, and the presenter and
     * view model are told only if it was not active before. Each other view is deactivated and
     * collapsed. Example: with views [CC, GGP], tapping GGP stores index 1, collapses CC and
     * clears option 0's saved card and token.
     */
    override fun selectPaymentOption(view: PaymentOptionView) {
        val renderedOptions = renderedPaymentOptions()
        paymentOptionViews.forEachIndexed { index, paymentOptionView ->
            if (view == paymentOptionView && paymentOptionView.paymentType == view.paymentType) {
                if (viewModel.paymentData.activePaymentOptionViewIndex != index) {
                    viewModel.paymentData.activePaymentOptionViewIndex = index
                }
                // Tapping an option that is already active does not notify the presenter or the
                // view model again.
                if (!paymentOptionView.isActive) {
                    paymentOptionView.isActive = true
                    paymentOptionView.setExpanded(true)
                    presenter.onPaymentOptionSelected(renderedOptions.getOrNull(index), view.paymentType)
                    viewModel.onPaymentOptionSelected(renderedOptions.getOrNull(index), view.paymentType)
                }
            } else {
                // Clearing the card data of the other options means that switching back to one of
                // them starts with no saved card or token.
                renderedOptions.getOrNull(index)?.let {
                    it.cardToken = null
                    it.selectedCard = null
                }
                // The option opened before is no longer the active one (getPaymentTypeView).
                paymentOptionView.isActive = false
                paymentOptionView.setExpanded(false)
            }
        }
    }

    /**
     * The presenter is notified only when this view held the stored active index. The view is
     * deactivated and collapsed in every case.
     */
    override fun deselectPaymentOption(view: PaymentOptionView) {
        val index = paymentOptionViews.indexOf(view)
        if (viewModel.paymentData.activePaymentOptionViewIndex == index) {
            viewModel.paymentData.activePaymentOptionViewIndex = -1
            presenter.onPaymentOptionDeselected()
        }
        view.isActive = false
        view.setExpanded(false)
    }

    override fun expandPaymentOption(index: Int) {
        paymentOptionViews.getOrNull(index)?.setExpanded(true)
    }

    /**
     * This toggles the per-option loading indicator. With index -1 or an index out of range,
     * nothing happens.
     */
    override fun setPaymentOptionLoading(index: Int, visible: Boolean) {
        paymentOptionViews.getOrNull(index)?.setSubmitVisible(visible)
    }

    override fun collapseCreditCardOption() {
        // Deselecting resets the stored index if the credit card view was active.
        getPaymentViews().firstOrNull { it is CreditCardFragment }?.let { deselectPaymentOption(it) }
    }

    /**
     * onCreditCardSelected is called only when the fragment reports the credit card type. It is
     * selected either way.
     */
    override fun selectCreditCardOption() {
        getPaymentViews().firstOrNull { it is CreditCardFragment }?.let {
            if (it.paymentType == PaymentType.CREDIT_CARD) {
                presenter.onCreditCardSelected()
            }
            selectPaymentOption(it)
        }
    }

    override fun autoSelectPaymentOption(selectedIndex: Int) {
        // Direct indexing throws on a bad index. The only caller in this class passes an index
        // found by indexOfFirst after a -1 check.
        val paymentOptionView = paymentOptionViews[selectedIndex]
        paymentOptionView.setDefaultVisibility(true)
        selectPaymentOption(paymentOptionView)
    }

    // Selects the credit card option shortly after resume if no option has been chosen yet
    private fun scheduleCreditCardAutoSelection() {
        val creditCardIndex = paymentOptionViews.indexOfFirst { it.paymentType == PaymentType.CREDIT_CARD }
        // Scheduling happens only when no view is active and a credit card view exists. The index
        // is captured now, not after the wait.
        if (getPaymentTypeView() == null && creditCardIndex != -1) {
            autoSelectJob?.cancel()
            autoSelectJob = viewLifecycleOwner.lifecycleScope.launch {
                // The job waits until the view is resumed, so a call made from onStart, before
                // resume, runs once the screen resumes.
                viewLifecycleOwner.lifecycle.withResumed { }
                delay(500L)
                // The stored index is checked again after the wait, so a user choice made during
                // the 500 ms wins over auto-selection.
                if (viewModel.paymentData.activePaymentOptionViewIndex == -1) {
                    autoSelectPaymentOption(creditCardIndex)
                    presenter.onCreditCardSelected()
                }
            }
        }
    }

    override fun onExpand(view: View) {
        // The expandable callback passes an inner view, and its parent is taken as the option
        // view. The expandable part must therefore sit directly inside an option view, or the cast
        // throws.
        selectPaymentOption(view.parent as PaymentOptionView)
    }

    override fun onCollapse(view: View) {
        val paymentOptionView = view.parent as PaymentOptionView
        // The presenter gets the index before deselectPaymentOption resets it to -1.
        presenter.onPaymentOptionCollapsed(getSelectedIndex().orDefault(-1))
        deselectPaymentOption(paymentOptionView)
    }

    /**
     * The offer details are read from the PaymentModel on every call. A model that is not a point
     * offer hides the block with an animation.
     */
    override fun updatePointStatus() {
        if (!getPaymentModel().isPointOffer()) {
            pointStatusRoot.animateVisibility(false)
            return
        }
        pointStatusLogo.setImageResource(getPaymentModel().getOfferIconResource())
        pointStatusTitle.text = getPaymentModel().getOfferTitle()
        pointStatusInfo.text = getPaymentModel().getOfferInformationLabel()
        pointStatusRoot.animateVisibility(true)
    }

    override fun showSubmitButton(buttonText: String) {
        // The button's click runs the same two steps in the same order as proceedPayment: the view
        // model first, then the presenter.
        paymentActivity?.showSubmitButton(buttonText) {
            viewModel.onSubmitButtonClicked()
            presenter.onSubmitClicked()
        }
        setTermsAndConditionsVisible(true)
    }

    override fun hideSubmitButton() {
        paymentActivity?.totalAmountController?.hideButton()
        setTermsAndConditionsVisible(false)
    }

    private fun setTermsAndConditionsVisible(visible: Boolean) {
        // Only the Compose terms view is toggled. Outside compose mode this does nothing.
        if (isComposePaymentEnabled()) {
            termsAndConditions.setVisible(visible)
        }
    }

    /**
     * One launcher is kept across calls. Later calls point it at the current context, so after the
     * activity is recreated it uses the live one.
     */
    override fun getWorldPayLauncher(): WorldPayLauncher {
        if (!::worldPayLauncher.isInitialized) {
            worldPayLauncher = WorldPayLauncher(requireContext())
        } else {
            worldPayLauncher.updateContext(requireContext())
        }
        return worldPayLauncher
    }

    override fun onPayloadReady(payload: String, transactionId: String) {
        // Every status except CANCEL passes its data to the presenter. A cancel sends nothing
        // back, so the presenter receives no result for it.
        lifecycleScope.launch {
            val result = worldPayLauncher.start(transactionId, payload, requireActivity())
            when (result.status) {
                WorldPayLauncher.Status.SUCCESS,
                WorldPayLauncher.Status.ERROR,
                WorldPayLauncher.Status.FAILURE,
                WorldPayLauncher.Status.NOACTION,
                WorldPayLauncher.Status.TIMEOUT
                -> presenter.onWorldPayResult(result.data)
                WorldPayLauncher.Status.CANCEL -> Unit
            }
        }
    }

    override fun onActivityResultHandled(
        requestCode: Int,
        resultCode: String,
        data: Intent?,
    ): Boolean {
        val creditCardView = presenter.creditCardView as? CreditCardFragment
        // Add-payment-info requests become an ActivityResult with -1 for OKAY and 0 otherwise, the
        // values of Activity.RESULT_OK and RESULT_CANCELED. Other codes go to the credit card
        // fragment if it claims them. A false return leaves the result to the caller.
        return if (viewModel.isAddPaymentInfoRequest(requestCode)) {
            val platformCode = if (PaymentResultCode.fromValue(resultCode) == PaymentResultCode.OKAY) -1 else 0
            viewModel.onActivityResult(g.a_2(ActivityResult(platformCode, data)), requestCode)
            true
        } else if (BooleanUtils.isTrue(creditCardView?.canHandleRequest(requestCode))) {
            creditCardView?.handleActivityResult(requestCode, resultCode, data)
            true
        } else {
            false
        }
    }

    override fun showFallbackInformation() {
        // The info dialog is shown first. After 3500 ms on the main looper, the fallback
        // controller is told that the minimum duration has passed.
        generalDialogBuilder.showInfoDialog { setMessage(getLocalizedString(R.string.payment_fallback_information_text)) }
        activity?.mainLooper?.let { mainLooper ->
            Handler(mainLooper).postDelayed({ presenter.fallbackController?.updateFallbackState(minimumDurationPassed = true) }, 3500L)
        }
    }

    override fun showError(error: ServiceError2?) {
        // A null error shows the generic error dialog instead.
        if (error != null) {
            generalDialogBuilder.showErrorDialog(error)
        } else {
            generalDialogBuilder.showGenericErrorDialog()
        }
    }

    override fun onGiroRetry() {
        // The Giro error dialog, found by its tag, is dismissed before the presenter retries.
        generalDialogBuilder.dismissDialog("TAG_GIRO_ERROR")
        presenter.onGiroRetry()
    }

    override fun onCurrencySelected(selectedCurrency: CurrencyUIModel) {
        // The view shows CurrencyHelper.selectedCurrency, not the passed model. Then the presenter
        // and the view model are both told of the change.
        currencySelectionView.setCurrency(CurrencyHelper.selectedCurrency)
        presenter.onCurrencyChanged()
        viewModel.onCurrencyChanged()
    }

    override fun showResults(list: ArrayList<CurrencyUIModel>) {
        // The dialog is shown through the child fragment manager, so it belongs to this fragment.
        CurrencySelectionDialogFragment.newInstance(CurrencySelectionUIModel(list))
            .showDialog(childFragmentManager)
    }

    /**
     * Does nothing unless the presenter enables currency selection. Hiding the option title here
     * overrides the visibility that updatePaymentOptionsVisibility set earlier in the same render.
     */
    override fun setupCurrencySelection() {
        if (!presenter.isCurrencySelectionEnabled()) {
            return
        }
        currencySelectionView.setVisible(true)
        // For session flow type 22 the view shows the currency but gets no listener.
        if (SsrFlowManager.getSession().flowType != 22) {
            currencySelectionView.setListener(this)
        }
        currencySelectionView.setCurrency(CurrencyHelper.selectedCurrency)
        optionTitle.setVisible(false)
    }

    override fun updateCommissionFee(commissionFee: CommissionFee?) {
        // The fee is handed to the view model only; the view changes come back as checkout events.
        viewModel.updateCommissionFee(commissionFee)
    }

    override fun onRulesClicked() {
        presenter.onRulesClicked()
    }

    override fun onContactClicked() {
        presenter.onContactClicked()
    }

    override fun onPaymentRetryClicked() {
        presenter.onPaymentRetryClicked()
    }

    /**
     * The bar is drawn only while it is not dismissed and has a deadline text. The warning and the
     * cancel sheet are started from inside composition, so they run on each recomposition while
     * their flag is set; the warning reports itself shown to the view model at once.
     */
    private fun setupPnrOptionDateBar() {
        pnrOptionDateBar.setContent {
            val dateBarState = viewModel.pnrOptionDateBarState.collectAsStateWithLifecycle().value
            if (!dateBarState.isDismissed && dateBarState.deadlineText != null) {
                PaymentPnrOptionDateBar(
                    PaymentPnrOptionDateBarUIModel(
                        dateBarState.isCountdownVisible,
                        dateBarState.deadlineText,
                        dateBarState.minutes,
                        dateBarState.seconds
                    )
                )
            }
            if (dateBarState.isFiveMinuteWarning) {
                showPnrOptionDateWarning()
            }
            if (dateBarState.isExpired) {
                showPnrCanceledSheet()
            }
        }
    }

    /**
     * The warning hides itself after 8 s, or earlier through its close button. The timer runs in
     * the fragment's lifecycle scope.
     */
    private fun showPnrOptionDateWarning() {
        viewModel.onPnrOptionDateWarningShown()
        pnrOptionDateWarning.setVisible(true)
        lifecycleScope.launch {
            delay(8000L)
            pnrOptionDateWarning.setVisible(false)
        }
        pnrOptionDateWarning.setContent {
            PnrOptionDateWarning(onCloseClick = { pnrOptionDateWarning.setVisible(false) })
        }
    }

    private fun showPnrCanceledSheet() {
        modalBottomSheet.setVisible(true)
        modalBottomSheet.setContent {
            // Dismissing the sheet, its only action, navigates to the home page.
            PnrCanceledSheet(onDismiss = { onNavigationEvent(HomePageActivity.createIntent()) })
        }
    }

    private fun setupPaymentSummary() {
        summaryComposeView.setContent {
            // The initial value is Loading, so the shimmer shows until the flow emits.
            val summaryState by viewModel.paymentSummaryState.collectAsStateWithLifecycle(
                PaymentSummaryComponentUIState.Loading
            )
            when (summaryState) {
                is PaymentSummaryComponentUIState.Error -> {
                    PaymentSummaryError(onRetryClick = { viewModel.onPaymentSummaryRetry() })
                }
                is PaymentSummaryComponentUIState.Success -> {
                    // summaryState is a delegated property, which Kotlin cannot smart cast, so the
                    // explicit cast is needed.
                    val summaryInfo = (summaryState as PaymentSummaryComponentUIState.Success).summaryInfo
                    PaymentSummary(
                        with(ReservationMapper) { summaryInfo.toContactSummary() },
                        onClick = {
                            viewModel.onPaymentSummaryDetailClicked()
                            onPgsNavigationEvent(PaymentSummaryDetailFragment.createIntent(summaryInfo))
                        }
                    )
                }
                is PaymentSummaryComponentUIState.Loading -> {
                    PaymentSummaryLoading(Modifier.padding(PgsDimens.spacingMedium))
                }
            }
        }
    }

    /**
     * The holder draws content only for Unavailable and Error. The other states leave it empty,
     * while observeViewModel keeps it hidden for them.
     */
    private fun setupComposeHolder() {
        composeHolder.setContent {
            val paymentState = viewModel.paymentUiState.collectAsState()
            Scaffold(modifier = Modifier.fillMaxSize(), containerColor = PgsColors.background) { paddings ->
                when (paymentState.value) {
                    is PaymentState.Initial,
                    is PaymentState.Idle,
                    is PaymentState.Loading,
                    is PaymentState.Success -> Unit
                    is PaymentState.Unavailable -> PaymentUnavailableContent(Modifier.padding(paddings))
                    is PaymentState.Error -> PaymentErrorContent(Modifier.padding(paddings)) {
                        // Retry puts the view model back in its initial state, which restarts the
                        // state sequence observed above.
                        viewModel.setupInitialState()
                    }
                }
            }
        }
    }

    /**
     * Staff booking off hides the box, which makes isStaffBookingConfirmed pass. Otherwise the box
     * shows the shared checked state and writes changes back to it.
     */
    private fun setupStaffBookingCheckbox() {
        if (!SsrFlowManager.isStaffBookingEnabled()) {
            staffBookingCheckbox.setVisible(false)
            return
        }
        staffBookingCheckbox.setVisible(true)
        staffBookingCheckbox.setContent {
            val isChecked = isStaffBookingChecked.value
            val modifier = Modifier
                .fillMaxWidth()
                .padding(start = PgsDimens.spacingMedium, end = PgsDimens.spacingMedium, bottom = PgsDimens.spacingMedium)
            StaffBookingCheckbox(isChecked, modifier) { checked -> isStaffBookingChecked.value = checked }
        }
    }

    private fun setupTermsAndConditions() {
        // Content is always set here; visibility follows showSubmitButton and hideSubmitButton.
        termsAndConditions.setContent {
            TermsAndConditionsText(onUrlClick = { url -> openUrl(url) })
        }
    }

    /**
     * Outside compose mode the invoice component is hidden. Inside it, the view model's invoice
     * state is collected with the lifecycle and clicks go back to the view model.
     */
    private fun setupInvoiceComponent() {
        if (!isComposePaymentEnabled()) {
            invoiceComponent.setVisible(false)
            return
        }
        invoiceComponent.setVisible(true)
        invoiceComponent.setContent {
            val invoiceState by viewModel.invoiceState.collectAsStateWithLifecycle()
            val modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = PgsDimens.spacingMedium, vertical = PgsDimens.spacingSmall)
            InvoiceComponent(modifier, invoiceState) { viewModel.handleInvoiceClick() }
        }
    }

    // The rest of the payment screen's contract and of the listeners it is registered as.

    private var payPalOrderId: String? = null

    override fun hideCampaigns() {
        // Only the layout is hidden; the campaign model in paymentData is kept.
        campaignLayout.setVisible(false)
    }

    override fun resetSelection() {
        // Iterates a copy of the list. Each view is collapsed, and the presenter is told once, for
        // the view holding the active index.
        paymentOptionViews.toList().forEach { deselectPaymentOption(it) }
    }

    override fun onSsrSelected() {
        presenter.refreshTotalFare()
    }

    override fun getCampaignSelection(): PaymentCampaignModel? = viewModel.paymentData.campaignModel

    /**
     * Builds a new list without that position. An index out of range leaves the items as they are.
     */
    override fun removeItem(removeIndex: Int) {
        viewModel.paymentData.campaignModel?.let { model ->
            model.campaignItemModels = model.campaignItemModels.filterIndexed { index, _ -> index != removeIndex }
        }
    }

    override fun isCampaignSelected(): Boolean = getCurrentItem() != null

    /**
     * Entries that are not Views are ignored, so the credit card fragment cannot be hidden this
     * way.
     */
    override fun setItemVisible(index: Int, visible: Boolean) {
        (paymentOptionViews.getOrNull(index) as? View)?.setVisible(visible)
    }

    override fun getPaymentTypeViews(): ArrayList<PaymentOptionView> = paymentOptionViews

    override fun setCountryCode2(countryCode: String) {
        setCountryCode(countryCode)
    }

    override fun getCurrencyCode(): String = CurrencyHelper.selectedCurrency

    /**
     * Returns the view model's invoice info.
     */
    override fun getPaymentType2(): InvoiceInfo? = viewModel.getInvoiceInfo()

    override fun getPayPalToken(): String? = payPalOrderId

    /** The options that are paid in a chosen country (the Giro and IATA redirect options). */
    override fun getCountries(): List<PaymentOption> = getPaymentOptions().orEmpty().filter { it.countryCodeList.isNotEmpty() }

    /**
     * True only when the active option view has the PYP type.
     */
    override fun isPayPalSelected(): Boolean = getPaymentTypeView()?.paymentType == PaymentType.PYP

    override fun showBackButton() {
        paymentActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun isSsrEnabled(): Boolean = SsrFlowManager.isSsrFlag()

    override fun getUiModel(): PaymentModel = getPaymentModel()

    override fun showLoading() {
        showProgress(true)
    }

    override fun onCampaignApplyClick() {
        showCampaigns()
    }

    override fun onCampaignRemoveClick() {
        // Clears the applied campaign and shows the selection list. The reservation is not fetched
        // again because isApplied is false.
        updateCampaignStatus(false)
    }

    /** A country was chosen in a Giro option: its commission may change. */
    override fun onConfirm2() {
        presenter.refreshInstallments()
    }

    /** A country code was chosen in a Giro option: its commission may change. */
    override fun onCancel4() {
        presenter.refreshInstallments()
    }

    /** The gift card area's title: a card is to be added. */
    override fun onConfirm() {
        onGiftCardAddClicked()
    }

    /** The gift card area's remove button; the view has already hidden the card's info. */
    override fun onCancel3() {
        onGiftCardRemoved()
    }

    override fun onFallbackCompleted() {
        // Only the presenter's loading is hidden; the screen content is left as it is.
        presenter.showLoading(false)
    }

    override fun onFallbackTimeout() {
        // The info dialog is shown, and the minimum-duration flag follows 3.5 s later.
        showFallbackInformation()
    }

    override fun showProgress() {
        showProgress(true)
    }

    override fun proceedPayment() {
        // Same order as the submit button: the view model first, then the presenter.
        viewModel.onSubmitButtonClicked()
        presenter.onSubmitClicked()
    }

    override fun showError(message: String?) {
        // A null message leaves the dialog's default generic text.
        generalDialogBuilder.showGenericErrorDialog { if (message != null) setMessage(message) else this }
    }

    override fun onSavedCardsDisabled() {
        // Only the selected rendered option loses its saved card; with nothing selected this does
        // nothing.
        selectedPaymentOption()?.selectedCard = null
    }

    /**
     * Installment updates apply only while the active option is a credit card.
     */
    override fun isInstallmentUpdateEnabled(): Boolean = getPaymentTypeView()?.paymentType == PaymentType.CREDIT_CARD

    override fun onInstallmentOptionChanged(installmentOption: PaymentOption?) {
        // Stored on the selected option before the refresh, so the presenter reads the new
        // installment.
        selectedPaymentOption()?.installment = installmentOption
        presenter.refreshInstallments()
    }

    companion object {

        /**
         * The model is put in the arguments under KEY_UI_MODEL through putParcelable, so
         * PaymentModel must be Parcelable.
         */
        fun newInstance(paymentModel: PaymentModel): PaymentFragment = PaymentFragment().apply {
            this.arguments = Bundle().also {
                it.putParcelable("KEY_UI_MODEL", paymentModel)
            }
        }
    }
}
