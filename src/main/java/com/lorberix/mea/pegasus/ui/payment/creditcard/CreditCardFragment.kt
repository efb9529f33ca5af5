/*
 * Renders one expandable payment option for paying by card. It shows one of four panels: a
 * card-entry form, a list of saved Masterpass cards, a prompt to link Masterpass, or a prompt to
 * register with it, with an installment grid underneath. Most calls from the payment screen are
 * forwarded to CreditCardViewModel, which owns the form data, validation and state. setupViews
 * wires every input and click to the view model, then collects its UI states and events; each
 * state draws one panel, hides the other three, redraws the installments and is marked consumed.
 * Card scanning runs permission check, reader setup, scanner, then fills the form.
 */
package com.lorberix.mea.pegasus.ui.payment.creditcard

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.ArrowAnimator
import app.CardScannerSupport
import card.CreditCardContract
import card.CreditCardListener
import card.CreditCardUiModel
import card.InstallmentStateProvider
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.lorberix.mea.android.ui.views.MTSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2
import com.lorberix.mea.pegasus.ui.common.PGSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSExpireDateInputView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButtonV2
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper as TooltipManager
import com.lorberix.mea.pegasus.ui.common.masterpass.PGSMasterpassCardView
import com.lorberix.mea.pegasus.ui.payment.PaymentFragment
import com.lorberix.mea.pegasus.ui.payment.PaymentMethodView as PaymentMethod
import app.payment2.PaymentPresenter
import com.renbefen.pegasus.R
import com.ralnevio.documentreader.api.DocumentReader
import com.ralnevio.documentreader.api.config.ScannerConfig
import com.ralnevio.documentreader.api.results.DocumentReaderResults
import core.isEmptyOrNull
import core.isNotNullOrEmpty
import core.isValid
import core.orFalse
import app.ui.binding.FragmentCreditCardBinding
import app.ui.binding.CardFormBinding as LayoutCardFormBinding
import app.ui.binding.CreditCardFragmentBinding as LayoutCreditCardExpandableContentBinding
import app.ui.binding.CreditCardInstallmentBinding as LayoutInstallmentTypesBinding
import app.ui.binding.MasterpassCardHolderBinding as LayoutMasterpassCardHolderBinding
import app.ui.binding.MasterpassLinkUserBinding as LayoutMasterpassLinkUserBinding
import app.ui.binding.MasterpassNewUserBinding as LayoutMasterpassNewUserBinding
import app.ui.binding.PaymentExpandableHeaderBinding as LayoutPaymentExpandableViewHeaderBinding
import app.document.DocumentReaderHelper2 as DocumentReaderManager
import domain.PaymentInfo
import ext.MarginSide
import ext.collectWithLifecycle
import ext.setDebouncedClickListener
import ext.setMargin
import animation.setVisible
import app.cardinput.CardNumberFormatter as CardNumberTextWatcher
import helper.EditTextHelper
import helper.InputFormat
import helper.ResourceHelper
import app.flow2.TextSpans as SpanHelper
import helper.setInputFormat
import app.payment2.InstalmentCountAdapter as CreditCardInstallmentListAdapter
import app.payment2.CardInstallmentCountModel as InstallmentItem
import app.localization.getLocalizedString
import app.masterpass2.MasterPassCardSelection as MasterpassCardUiModel
import model.CardDetails
import model.PaymentMethodRequest
import app.model3.PaymentType
import result.ResultCode
import result.ResultEvent
import nb0.Tooltip
import util.clearFormatting
import app.extensions.getChildViews
import app.extensions.hasActivityPermission as hasPermission
import util.hideKeyboard
import util.setChildrenEnabled
import text.validation.CreditCardExpiryDateRule as ExpireDateRule
import text.validation.MinLengthRule
import app.validation.InputValidation as InputValidator

/**
 * The base class inflates FragmentCreditCardBinding into binding; the interfaces let the payment
 * screen treat this as one payment method and receive expand and collapse callbacks.
 */
class CreditCardFragment :
    Hilt_CreditCardFragment<FragmentCreditCardBinding>(FragmentCreditCardBinding::inflate),
    PaymentMethod,
    MTSExpandableView.ExpandableViewListener,
    CreditCardContract {

    /**
     * Receives progress, error, proceed and installment-change notifications; while null, those
     * notifications are dropped through safe calls.
     */
    override var listener: CreditCardListener? = null

    /**
     * Created in setupViews before collectUiState starts, so renderInstallments never reaches it
     * uninitialized.
     */
    lateinit var creditCardInstalmentListAdapter: CreditCardInstallmentListAdapter

    override var isActive: Boolean = false

    override val viewModel: CreditCardViewModel by viewModels()

    /**
     * renderCardForm sets CREDIT_CARD and renderSavedCards sets MASTERPASS; the link and new-user
     * panels leave whatever value was last set.
     */
    override var paymentType: PaymentType = PaymentType.CREDIT_CARD

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment is created; a denied permission does nothing.
     */
    val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                startCardScan()
            }
        }

    /**
     * Only rotates the header arrow; opening and closing the view itself is done by expand and
     * collapse.
     */
    override fun setExpanded(expanded: Boolean) {
        onExpandStateChanged(expanded)
    }

    override fun hideKeyboard() {
        cardNumberInput().hideKeyboard()
    }

    override fun setCommissionFeeFieldVisibility(visible: Boolean, commissionAmountLabel: String?) {
        setCommissionInfo(visible, commissionAmountLabel)
    }

    override fun collapse() {
        expandableView().collapse()
    }

    override fun expand() {
        expandableView().expand()
    }

    override fun onExpandStateChanged(expanded: Boolean) {
        ArrowAnimator.rotate(headerArrowImage(), expanded)
    }

    /**
     * The label is written even when the text is hidden, so showing it later displays the most
     * recent value.
     */
    override fun setCommissionInfo(visible: Boolean, commissionAmountLabel: String?) {
        commissionFeeInfoText().text = commissionAmountLabel
        commissionFeeInfoText().setVisible(visible)
    }

    override fun setInstallmentLoadingVisible(visible: Boolean) {
        installmentLoadingView().setVisible(visible)
    }

    /**
     * These contract methods hold no logic here; the view model keeps the entered card data and
     * answers for it.
     */
    override fun validate(): Boolean = viewModel.validate()

    override fun onPaymentRequested() {
        viewModel.onPaymentRequested()
    }

    override fun getInstallments(): List<InstallmentItem> = viewModel.getInstallments()

    override fun getPaymentInfo(): PaymentInfo = viewModel.getPaymentInfo()

    override fun getPaymentMethodRequest(campaignApplied: Boolean): PaymentMethodRequest =
        viewModel.getPaymentMethodRequest(campaignApplied)

    override fun getCardDetails(): CardDetails = viewModel.getCardDetails()

    override fun onPaymentRedirect(orderId: String, redirectRequest: String, giftCardId: String?) {
        viewModel.onPaymentRedirect(orderId, redirectRequest, giftCardId)
    }

    override fun setMasterpassDisabled(disableMasterpass: Boolean) {
        viewModel.setMasterpassDisabled(disableMasterpass)
    }

    override fun canHandleRequest(requestCode: Int): Boolean = viewModel.canHandleRequest(requestCode)

    /**
     * The string result code is mapped through ResultCode.from into an event, which the view model
     * receives together with the request code.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: String, data: Intent?) {
        viewModel.handleActivityResult(
            ResultEvent.ActivityResultReceived(ResultCode.from(resultCode), data),
            requestCode
        )
    }

    override fun onCollapse(view: View) {
        viewModel.onCollapsed()
    }

    /**
     * On expand, the mode whose radio button is already checked is announced again so the view
     * model can rebuild that panel; if neither is checked, nothing is sent.
     */
    override fun onExpand(view: View) {
        when {
            enterCardInfoRadioButton().isChecked -> viewModel.onEnterCardInfoSelected()

            savedCardsRadioButton().isChecked -> viewModel.onSavedCardsSelected()
        }
    }

    override fun onStart() {
        super.onStart()
        // Called after super.onStart, while onStop notifies before super.onStop, so the view
        // model's started period lies inside the fragment's.
        viewModel.onViewStarted()
    }

    override fun onStop() {
        viewModel.onViewStopped()
        super.onStop()
    }

    override fun isThreeDSecureSelected(): Boolean = threeDSecureCheckBox().isChecked

    private fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    fun onCardScanClicked() {
        // Uses the activity-level permission check first; when it fails, requestCameraPermission
        // checks again through ContextCompat before asking the user.
        if (hasPermission(Manifest.permission.CAMERA)) {
            startCardScan()
        } else {
            requestCameraPermission()
        }
    }

    fun requestCameraPermission() {
        if (hasCameraPermission()) {
            startCardScan()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Shows loading while the reader initializes; both callbacks clear it, success opens the
     * scanner and failure shows a localized error. The same scenario name is given here and to
     * ScannerConfig in showScanner.
     */
    fun startCardScan() {
        viewModel.setLoading(true)
        DocumentReaderManager.initialize(
            requireContext(),
            "CreditCard",
            {
                viewModel.setLoading(false)
                showScanner()
            },
            { _: String ->
                viewModel.setLoading(false)
                viewModel.showErrorMessage(getLocalizedString(R.string.general_documentReader_regula_KK_errorMessage))
            }
        )
    }

    fun showScanner() {
        val scannerConfig = ScannerConfig.Builder("CreditCard").build()

        // Any other action code is ignored, and action 0 with null results does nothing.
        DocumentReader.Instance().showScanner(requireContext(), scannerConfig) { action, results, _ ->
            // Action 0 delivers the scan results, action 4 shows the scan error message
            when (action) {
                0 -> results?.let { onScanResult(it) }
                4 -> viewModel.showErrorMessage(getLocalizedString(R.string.general_documentReader_regula_KK_scan_errorMessage))
            }
        }
    }

    /**
     * Missing name or number become empty strings, while the expiry value, possibly null, is
     * written straight into the expiry view, whose text watcher then reports it to the view model.
     * Name and number go through the view model instead of into the inputs.
     */
    fun onScanResult(results: DocumentReaderResults) {
        val name = results.getTextFieldValueByType(493) ?: ""
        val expirationDate = results.getTextFieldValueByType(494)
        val number = results.getTextFieldValueByType(25) ?: ""
        cardExpireDateInput().setText(expirationDate)
        viewModel.onCardScanned(name, number)
    }

    /**
     * The change is posted to the radio button's message queue, so it runs after the current pass.
     * Disabling first checks the enter-card option, so a disabled saved-cards option is never left
     * selected, then removes its click listener.
     */
    fun setSavedCardsEnabled(enabled: Boolean) {
        savedCardsRadioButton().post {
            if (enabled) {
                savedCardsRadioButton().isEnabled = true
                savedCardsRadioButton().setOnClickListener { viewModel.onSavedCardsSelected() }
            } else {
                radioGroup().check(R.id.fragmentCreditCardRadioButtonEnterCardInfo)
                savedCardsRadioButton().setOnClickListener(null)
                savedCardsRadioButton().isEnabled = false
            }
        }
    }

    /**
     * The icon shows only when the application implements CardScannerSupport and reports support,
     * and the view model's card number text is empty. A null number text becomes false through
     * orFalse and hides it; a number such as "4" hides it as well.
     */
    fun updateCardScanVisibility() {
        val cardScannerSupport = requireContext().applicationContext as? CardScannerSupport
        val isCardScanSupported = (cardScannerSupport?.isCardScannerSupported()).orFalse()
        val isCardNumberEmpty = (viewModel.getCardNumberText()?.isEmpty()).orFalse()
        cardScanView().setVisible(isCardNumberEmpty && isCardScanSupported)
    }

    fun setRegulativeCommissionVisible(visible: Boolean) {
        regulativeCommissionText().setVisible(visible)
    }

    /**
     * States without InstallmentStateProvider, or with null installmentInfo, hide the whole
     * installment section and stop here. A null or empty installment list hides the grid, shows
     * the info message and moves the all-options link down by space_xx_large instead of
     * space_medium.
     */
    fun renderInstallments(state: CreditCardUiState) {
        val installmentInfo = (state as? InstallmentStateProvider)?.installmentInfo
        installmentTypeBinding().root.setVisible(installmentInfo != null)
        if (installmentInfo == null) {
            installmentTypeBinding().root.setVisible(false)
            return
        }
        val campaignsIsEmpty = installmentInfo.installments.isEmptyOrNull()
        val isInstalmentVisible = !campaignsIsEmpty

        creditCardInstalmentListAdapter.setInstalments(installmentInfo.installments.orEmpty())
        // The UATP note needs both a non-empty list and a UATP selection; the bank icon is hidden
        // for UATP and when its URL is null or empty.
        uatpInfoText().setVisible(!campaignsIsEmpty && viewModel.isUatpSelected())

        bankIconImage().setImageURI(installmentInfo.bankIconUrl)
        bankIconImage().setVisible(installmentInfo.bankIconUrl.isNotNullOrEmpty() && !viewModel.isUatpSelected())

        installmentRecyclerView().setVisible(isInstalmentVisible)

        installmentInfoMessageText().setVisible(campaignsIsEmpty)

        allInstallmentOptionsText().setMargin(
            resources.getDimensionPixelSize(if (!campaignsIsEmpty) R.dimen.space_medium else R.dimen.space_xx_large),
            MarginSide.TOP
        )
        setRegulativeCommissionVisible(installmentInfo.isRegulativeCommissionVisible)
        setRegulativeCommissionText(installmentInfo.hasRegulativeCommissionText)
        setCommissionInfo(installmentInfo.isCommissionInfoVisible, installmentInfo.commissionAmountLabel)
        setInstallmentLoadingVisible(installmentInfo.isLoading)
        // Enables or disables every child of the 3-D Secure row together, so the checkbox and its
        // info icon follow the same flag.
        threeDSecureLayout().setChildrenEnabled(installmentInfo.isThreeDSecureEnabled)

        // Copied to a local so the smart cast holds for the mutable property; the listener gets
        // the selected count, or null when none is selected, on every render while it reports
        // updates enabled.
        val currentListener = listener
        if (currentListener != null && currentListener.isInstallmentUpdateEnabled()) {
            currentListener.onInstallmentOptionChanged(installmentInfo.selectedInstallment?.installmentCount)
        }
    }

    fun hideMasterpassCardHolder() {
        masterpassCardHolderBinding().root.setVisible(false)
    }

    fun observeSavedCardsEnabled() {
        // Observed with the view lifecycle owner so updates stop with the view; on disable, the
        // listener is told before the radio buttons change.
        viewModel.getSavedCardsEnabled().observe(viewLifecycleOwner) { enabled ->
            if (!enabled) {
                listener?.onSavedCardsDisabled()
            }
            setSavedCardsEnabled(enabled)
        }
    }

    fun collectEvents() {
        // Only the four card events are forwarded to the listener; every other event is ignored
        // here.
        collectWithLifecycle(viewModel.getEvents()) { event ->
            when (event) {
                is CreditCardEvent.ShowProgress -> listener?.showProgress()
                is CreditCardEvent.HideProgress -> listener?.hideProgress()
                is CreditCardEvent.ProceedPayment -> listener?.proceedPayment()
                is CreditCardEvent.ShowError -> listener?.showError(event.message)
                // The payment screen's own events do not come from this option.
                else -> Unit
            }
        }
    }

    fun setupValidators() {
        // Validators are cleared first so running setupViews again, for a recreated view, does not
        // keep validators bound to the old inputs. Card number gets no validator here.
        val formValidator = viewModel.getFormValidator()
        formValidator.clearAll()

        formValidator.addValidator(
            InputValidator(cardHolderNameInput())
                .addRule(
                    MinLengthRule(
                        getLocalizedString(R.string.payment_nameValidation_missingChar_errorMessage),
                        ResourceHelper.getInteger(R.integer.payment_card_holder_min_length)
                    )
                )
        )

        formValidator.addValidator(
            InputValidator(cardExpireDateInput())
                .addRule(MinLengthRule(getLocalizedString(R.string.payment_creditCardExpireDateValidation_missingExpireDate_errorMessage)))
                .addRule(ExpireDateRule())
        )

        formValidator.addValidator(
            InputValidator(cvvInput())
                .addRule(
                    MinLengthRule(
                        getLocalizedString(R.string.payment_creditCardCvvValidation_missingChar_errorMessage),
                        ResourceHelper.getInteger(R.integer.payment_min_cvv_length)
                    )
                )
        )
    }

    fun collectUiState() {
        // Each state renders its panel, then the installment section, and only after both are
        // drawn is the view model told the state was consumed.
        collectWithLifecycle(viewModel.getUiState()) { state ->
            when (state) {
                is CreditCardUiState.CardForm -> renderCardForm(state)
                is CreditCardUiState.SavedCards -> renderSavedCards(state)
                is CreditCardUiState.MasterpassLinkUser -> renderMasterpassLinkUser(state)
                is CreditCardUiState.MasterpassNewUser -> renderMasterpassNewUser()
            }
            renderInstallments(state)
            viewModel.onUiStateConsumed()
        }
    }

    override fun FragmentCreditCardBinding.setupViews() {
        // Validators are attached before the listeners and collectors, so the first state rendered
        // already has them in place.
        setupValidators()

        // The total fare is taken from the parent PaymentPresenter only when the parent is a
        // PaymentFragment and a summary exists; otherwise it is never set here.
        val paymentFragment = parentFragment as? PaymentFragment
        if (paymentFragment != null) {
            (paymentFragment.presenter?.parentPresenter as? PaymentPresenter)
                ?.getPaymentSummary()
                ?.let { viewModel.setTotalFare(it) }
        }

        threeDSecureInfoImage().setOnClickListener { showThreeDSecureTooltip() }
        allInstallmentOptionsText().setOnClickListener { viewModel.onAllInstallmentOptionsClicked() }
        enterCardInfoRadioButton().setOnClickListener { viewModel.onEnterCardInfoSelected() }

        expandableView().addExpandListener(this@CreditCardFragment)

        cardHolderNameInput().editText.setInputFormat(InputFormat.NAME)
        EditTextHelper.Attacher(cardHolderNameInput().editText)

        cvvInput().setDrawableClickListener {
            TooltipManager.showTooltip(
                cvvInput().imageViewCompound,
                getLocalizedString(R.string.payment_creditCardCvv_tooltip),
                R.style.PGSTooltip_Gray,
                Tooltip.Position.TOP
            )
        }

        updateCardScanVisibility()

        allInstallmentOptionsText().paintFlags = Paint.UNDERLINE_TEXT_FLAG

        // This watcher formats the number as it is typed; renderCardForm strips that formatting
        // before comparing with state, so the two do not overwrite each other.
        cardNumberInput().editText.addTextChangedListener(CardNumberTextWatcher(cardNumberInput().editText))

        creditCardInstalmentListAdapter = CreditCardInstallmentListAdapter()

        val recyclerView = installmentRecyclerView()
        // A tap marks the item selected in the adapter first, then passes the item at that
        // position to the view model.
        creditCardInstalmentListAdapter.setOnItemClickListener { _: View, position: Int ->
            creditCardInstalmentListAdapter.selectInstalment(position)
            val installmentItem = creditCardInstalmentListAdapter.getItem(position)
            viewModel.onInstallmentSelected(installmentItem)
        }
        recyclerView.adapter = creditCardInstalmentListAdapter
        // Installment options are laid out two per row.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)

        val cardHolderEditText = cardHolderNameInput().editText
        // On the Next action, the name field hides the keyboard and opens the expiry picker by
        // clicking its click consumer, returning true to consume the action; other actions get
        // default handling.
        cardHolderEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                cardHolderNameInput().hideKeyboard()
                cardExpireDateInput().frameLayoutClickConsumer.performClick()
                true
            } else {
                false
            }
        }

        // Every edit rechecks scan-icon visibility and sends the field text, formatting included,
        // to the view model; a null Editable is sent as an empty string.
        cardNumberInput().editText.addTextChangedListener(
            afterTextChanged = {
                updateCardScanVisibility()
                viewModel.onCardNumberChanged(it?.toString() ?: "")
            }
        )

        cardHolderNameInput().editText.addTextChangedListener(
            afterTextChanged = {
                viewModel.onCardHolderNameChanged(it?.toString() ?: "")
            }
        )

        // Any text change in the expiry field reports the picker's month and year values rather
        // than the raw text.
        cardExpireDateInput().editText.addTextChangedListener(
            afterTextChanged = {
                viewModel.onExpireDateChanged(
                    cardExpireDateInput().selectedMonth,
                    cardExpireDateInput().selectedYear
                )
            }
        )

        cvvInput().editText.addTextChangedListener(
            afterTextChanged = {
                viewModel.onCvvChanged(it?.toString() ?: "")
            }
        )

        cardScanView().setDebouncedClickListener {
            onCardScanClicked()
        }

        cardNumberInput().editText.addOnFocusChangeListener { _, hasFocus ->
            viewModel.onCardNumberFocusChanged(hasFocus)
        }

        collectUiState()
        collectEvents()
        observeSavedCardsEnabled()
    }

    fun allInstallmentOptionsText(): PGSTextView =
        installmentTypeBinding().allInstallmentOptions

    fun commissionFeeInfoText(): PGSTextView =
        installmentTypeBinding().commissionFeeInfo

    fun installmentInfoMessageText(): PGSTextView =
        installmentTypeBinding().installmentInfoMessage

    fun regulativeCommissionText(): PGSTextView =
        installmentTypeBinding().regulativeCommissionInfo

    fun uatpInfoText(): PGSTextView = installmentTypeBinding().uatpInfo

    fun threeDSecureCheckBox(): PGSCheckBoxViewV2 = cardFormBinding().checkBox3D

    fun masterpassCardHolderBinding(): LayoutMasterpassCardHolderBinding =
        expandableContentBinding().fragmentPaymentConstraintLayoutMasterpassCardHolder

    fun cardExpireDateInput(): PGSExpireDateInputView = cardFormBinding().expireDateInput

    /**
     * A new binding is created on each call, and every view accessor below goes through it, so
     * none of them caches a reference.
     */
    fun expandableContentBinding(): LayoutCreditCardExpandableContentBinding =
        LayoutCreditCardExpandableContentBinding.bind(expandableView().expandableView)

    fun expandableView(): PGSExpandableView = binding.expandableView

    fun headerBinding(): LayoutPaymentExpandableViewHeaderBinding =
        LayoutPaymentExpandableViewHeaderBinding.bind(expandableView().headerView)

    fun threeDSecureInfoImage(): PGSImageView = cardFormBinding().imageView3D

    fun providerTypeImage(): PGSImageView = cardFormBinding().providerTypeImageView

    fun headerArrowImage(): PGSImageView = headerBinding().arrow

    fun cardNumberInput(): PGSInputView = cardFormBinding().cardNumberInput

    fun cardScanView(): View = cardFormBinding().cardScanImageView

    fun cvvInput(): PGSInputView = cardFormBinding().cvvInput

    fun cardHolderNameInput(): PGSInputView = cardFormBinding().cardHolderNameInput

    fun threeDSecureLayout(): LinearLayout = cardFormBinding().layout3D

    fun cardFormBinding(): LayoutCardFormBinding = expandableContentBinding().fragmentPaymentCardForm

    fun installmentTypeBinding(): LayoutInstallmentTypesBinding =
        expandableContentBinding().fragmentPaymentLayoutInstallmentType

    fun cardFormRoot(): View = expandableContentBinding().fragmentPaymentCardForm.root

    fun masterpassLinkUserBinding(): LayoutMasterpassLinkUserBinding =
        expandableContentBinding().fragmentPaymentLinearLayoutMasterpassLinkUser

    fun masterpassNewUserBinding(): LayoutMasterpassNewUserBinding =
        expandableContentBinding().fragmentPaymentLinearLayoutMasterpassNewUser

    fun installmentLoadingView(): LottieAnimationView =
        installmentTypeBinding().loadingAnimation

    fun enterCardInfoRadioButton(): PGSRadioButtonV2 =
        expandableContentBinding().fragmentCreditCardRadioButtonEnterCardInfo

    fun savedCardsRadioButton(): PGSRadioButtonV2 =
        expandableContentBinding().fragmentCreditCardRadioButtonSelectSavedCards

    fun radioGroup(): RadioGroup = expandableContentBinding().fragmentCreditCardRadioGroup

    fun installmentRecyclerView(): RecyclerView =
        installmentTypeBinding().installmentCountsList

    fun bankIconImage(): SimpleDraweeView =
        installmentTypeBinding().bankIcon

    fun showThreeDSecureTooltip() {
        TooltipManager.showTooltip(
            threeDSecureInfoImage(),
            getLocalizedString(R.string.payment_3dOption_informationText),
            R.style.PGSTooltip_Gray,
            Tooltip.Position.TOP
        )
    }

    /**
     * Every card view in the list is set selected only when it equals the tapped one. The !!
     * throws if the tapped view has no uiModel; showMasterpassCards binds one to each view it
     * creates.
     */
    fun onMasterpassCardClicked(cardViewList: List<PGSMasterpassCardView>, selected: PGSMasterpassCardView) {
        for (cardView in cardViewList) {
            cardView.setSelectedState(cardView == selected)
        }
        viewModel.onMasterpassCardSelected(selected.uiModel!!)
    }

    fun setProviderImage(imageRes: Int) {
        // -1 means no provider image, and the previous image is left in place.
        if (imageRes != -1) {
            providerTypeImage().setImageResource(imageRes)
        }
    }

    fun setCardFormVisible(visible: Boolean) {
        cardFormRoot().setVisible(visible)
    }

    fun setMasterpassLinkUserVisible(visible: Boolean) {
        masterpassLinkUserBinding().root.setVisible(visible)
    }

    fun setMasterpassNewUserVisible(visible: Boolean) {
        masterpassNewUserBinding().root.setVisible(visible)
    }

    /**
     * The flag chooses the text: true builds the regulative notice with the tax-fee phrase
     * inserted and styled bold, and false clears the text.
     */
    fun setRegulativeCommissionText(visible: Boolean) {
        regulativeCommissionText().text = if (visible) {
            SpanHelper.styleSubstrings(
                regulativeCommissionText().context,
                getLocalizedString(
                    R.string.payment_commissionFee_regulativeInfo_text,
                    getLocalizedString(R.string.payment_commissionFee_regulativeInfoTaxFee_text)
                ),
                R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
                getLocalizedString(R.string.payment_commissionFee_regulativeInfoTaxFee_text) to
                    R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase
            )
        } else {
            null as SpannableString?
        }
    }

    /**
     * Each field is written only when it differs from state, so a redraw does not fire the text
     * watchers again. Example: a field showing "4111 1111" against state "41111111" matches after
     * clearFormatting and is left untouched.
     */
    fun renderCardForm(state: CreditCardUiState.CardForm) {
        paymentType = PaymentType.CREDIT_CARD

        if (cardNumberInput().editText.text?.toString().orEmpty().clearFormatting(true) != state.cardNumber) {
            cardNumberInput().setText(state.cardNumber)
        }

        val textInputLayout = cardNumberInput().textInputLayout
        if (textInputLayout.isErrorEnabled != state.isCardNumberErrorEnabled) {
            textInputLayout.isErrorEnabled = state.isCardNumberErrorEnabled
        }

        // A new error message is set only while the error is enabled; a disabled error keeps its
        // old text.
        val errorText = state.cardNumberErrorRes?.let { getLocalizedString(it.toInt()) }
        if (textInputLayout.error != errorText && state.isCardNumberErrorEnabled) {
            textInputLayout.error = errorText
        }

        if (cardHolderNameInput().editText.text?.toString().orEmpty() != state.cardHolderName) {
            cardHolderNameInput().setText(state.cardHolderName)
        }

        // The picker is reset only when both year and month differ from state and both state
        // values are valid; a change to just one of them keeps the current selection.
        if (cardExpireDateInput().selectedYear != state.expireYear && state.expireYear.isValid() &&
            cardExpireDateInput().selectedMonth != state.expireMonth && state.expireMonth.isValid()
        ) {
            cardExpireDateInput().reset()
        }

        // Hiding the CVV also empties it, and its watcher then sends an empty CVV to the view
        // model.
        cvvInput().setVisible(state.isCvvVisible)
        if (!state.isCvvVisible) {
            cvvInput().setText("")
        } else if (cvvInput().editText.text?.toString().orEmpty() != state.cvv) {
            cvvInput().setText(state.cvv)
        }

        // Checking the radio button in code keeps the selected mode in step with the panel being
        // drawn.
        radioGroup().check(R.id.fragmentCreditCardRadioButtonEnterCardInfo)
        hideMasterpassCardHolder()
        setProviderImage(state.providerImageRes)

        setMasterpassLinkUserVisible(false)
        setMasterpassNewUserVisible(false)
        setCardFormVisible(true)
    }

    /**
     * Shows the saved-card holder and hides the card form and both Masterpass prompts, then
     * rebuilds the card list.
     */
    fun renderSavedCards(state: CreditCardUiState.SavedCards) {
        paymentType = PaymentType.MASTERPASS
        radioGroup().check(R.id.fragmentCreditCardRadioButtonSelectSavedCards)

        setCardFormVisible(false)
        setMasterpassLinkUserVisible(false)
        setMasterpassNewUserVisible(false)
        showMasterpassCardHolder(state.cards)
    }

    /**
     * The add-card listener is set again on every call, and the card list is rebuilt from the
     * given models.
     */
    fun showMasterpassCardHolder(masterpassCardUIModelList: List<MasterpassCardUiModel>) {
        masterpassCardHolderBinding().root.setVisible(true)

        masterpassCardHolderBinding().addNewCardButton.root.setOnClickListener {
            viewModel.onMasterpassRegisterClicked()
        }
        showMasterpassCards(masterpassCardUIModelList)
    }

    /**
     * isCardListAvailable chooses both the info text and the button label; boldText is inserted
     * into the info text and is the part styled bold.
     */
    fun renderMasterpassLinkUser(state: CreditCardUiState.MasterpassLinkUser) {
        radioGroup().check(R.id.fragmentCreditCardRadioButtonSelectSavedCards)

        setCardFormVisible(false)
        hideMasterpassCardHolder()
        setMasterpassLinkUserVisible(true)
        setMasterpassNewUserVisible(false)

        val infoTextView: TextView = masterpassLinkUserBinding().infoText
        infoTextView.text = SpanHelper.styleSubstrings(
            requireContext(),
            getLocalizedString(
                if (state.isCardListAvailable) R.string.masterpass_listCard_info else R.string.masterpass_linkCard_info,
                state.boldText
            ),
            R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
            state.boldText to R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
        )

        val button: PGSButton = masterpassLinkUserBinding().confirmButton
        button.setOnClickListener { viewModel.onMasterpassLinkClicked() }
        button.text = getLocalizedString(
            if (state.isCardListAvailable) R.string.masterpass_listCard_button else R.string.masterpass_linkCard_button
        )
    }

    /**
     * Shows only the registration prompt, whose button starts Masterpass registration through the
     * view model.
     */
    fun renderMasterpassNewUser() {
        radioGroup().check(R.id.fragmentCreditCardRadioButtonSelectSavedCards)

        setCardFormVisible(false)
        setMasterpassLinkUserVisible(false)
        hideMasterpassCardHolder()
        setMasterpassNewUserVisible(true)

        masterpassNewUserBinding().registerCardButton.setOnClickListener {
            viewModel.onMasterpassRegisterClicked()
        }
    }

    /**
     * The container is emptied and one card view is created per model. Each click reads the
     * container's children at click time, so the selection loop covers all cards added in this
     * pass; if the cast fails the list is empty and only the tapped card's model is reported.
     */
    @Suppress("UNCHECKED_CAST")
    fun showMasterpassCards(masterpassCardUIModelList: List<MasterpassCardUiModel>) {
        val cardContainer = masterpassCardHolderBinding().cardContainer
        cardContainer.removeAllViews()
        for (masterpassCardUiModel in masterpassCardUIModelList) {
            val cardView = PGSMasterpassCardView(requireContext())
            cardView.bindUiModel(masterpassCardUiModel)
            cardView.clickListener = { selected ->
                onMasterpassCardClicked(
                    (cardContainer.getChildViews() as? List<PGSMasterpassCardView>).orEmpty(),
                    selected
                )
            }
            cardContainer.addView(cardView)
        }
    }

    companion object {

        /**
         * The UI model is stored as a Parcelable under "KEY_UI_MODEL" in the arguments bundle,
         * which the framework keeps when it recreates the fragment.
         */
        fun newInstance(uiModel: CreditCardUiModel): CreditCardFragment {
            val fragment = CreditCardFragment()
            val bundle = Bundle()
            bundle.putParcelable("KEY_UI_MODEL", uiModel)
            fragment.arguments = bundle
            return fragment
        }
    }
}
