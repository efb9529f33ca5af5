/*
 * Lets the user either pick one of the campaigns passed in the fragment arguments or type a
 * campaign code, and passes the choice to the presenter. initViews adds one radio button per
 * campaign, maps each button id to its campaign and builds the validators; with no campaigns it
 * shows a message and switches to code entry. The two mode radio buttons are kept exclusive by
 * their check-changed handlers, which call setInputSelected to swap the enabled validator and push
 * the group's validity. Validators are created in initViews, the group is bound to the presenter
 * in onViewCreated, and they are removed in onDestroyView.
 */
package com.lorberix.mea.pegasus.ui.payment.campaign

import android.os.Bundle
import android.text.InputFilter
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import animation.applyRecursive
import animation.setVisible
import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButtonV2
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.renbefen.pegasus.R
import errorview.ErrorViewUiModel
import app.extensions.getChildViews
import login.validation.FormValidator
import text.filter.CharacterFilter
import app.util2.KeyboardUtils as KeyboardHelper
import app.campaign4.AvailableCampaignsPresenter
import app.campaign4.AvailableCampaignsUiModel
import app.campaign4.AvailableCampaignsView
import app.campaign4.PaymentCampaignItemModel
import app.localization.LocalizedStrings
import app.flow2.ResourceUtils
import app.flow2.TextSpans
import text.validation.MinLengthRule
import unnamed.ExtraDelegate
import app.util4.BooleanUtils
import app.util4.CollectionUtils
import app.validation.InputValidation
import app.validation.RadioGroupValidation
import mts.widget.DynamicViewInflationHandler

class AvailableCampaignsFragment : AvailableCampaignsView, Hilt_AvailableCampaignsFragment<AvailableCampaignsView, AvailableCampaignsPresenter>() {
    /**
     * Read from the arguments under KEY_UI_MODEL through UiModelArgumentReader, so the fragment
     * needs that argument, as set by create.
     */
    private val uiModel: AvailableCampaignsUiModel by ExtraDelegate(UiModelArgumentReader(this, KEY_UI_MODEL))

    @BindView(R.id.campaigns_availableCampaigns_radioGroup) lateinit var radioGroupAvailableCampaigns: RadioGroup

    @BindView(R.id.campaigns_selectPredefined_radioButton) lateinit var radioButtonSelectAvailableCampaign: PGSRadioButtonV2

    @BindView(R.id.campaigns_campaignCodeTouchDelegate_view) lateinit var viewCampaignCodeTouchDelegate: View

    @BindView(R.id.campaigns_enterCampaignId_radioButton) lateinit var radioButtonCodeEntry: PGSRadioButtonV2

    @BindView(R.id.campaigns_inputField) lateinit var inputViewCampaignCode: PGSInputView

    @BindView(R.id.campaigns_errorView) lateinit var errorView: PGSErrorView

    @BindView(R.id.actionButton) lateinit var buttonContinue: Button

    /**
     * Null and empty are told apart: showNoCampaigns picks a different message for each.
     */
    private val campaigns: List<PaymentCampaignItemModel>?
        get() = uiModel.availableCampaigns

    /**
     * A code is needed only while the code-entry mode is checked.
     */
    override fun isPinRequired(): Boolean = radioButtonCodeEntry.isChecked

    /**
     * Radio button id -> campaign mapping, spares us from hacking with indexes.
     */
    private val campaignsById = SparseArray<PaymentCampaignItemModel?>()

    /**
     * Created in [setupValidation] and released in [clearValidation].
     */
    private var inputValidator: InputValidation? = null

    /**
     * Validates the campaign selection; enabled only while an available campaign is to be selected.
     */
    private var selectionValidator: RadioGroupValidation? = null

    /**
     * Holds the validators; bound to the presenter in [onViewCreated].
     */
    private val validationGroup = FormValidator()

    /**
     * Built in onCreate from the saved state and saved again in onSaveInstanceState, so it exists
     * before initViews inflates the campaign buttons.
     */
    private lateinit var dynamicViewAdderListener: DynamicViewInflationHandler<PGSRadioButtonV2, PaymentCampaignItemModel>
    override fun getLayoutResId(): Int = R.layout.fragment_available_campaigns

    override fun createPresenter(): AvailableCampaignsPresenter {
        return AvailableCampaignsPresenter()
    }

    override fun initViews(inflater: LayoutInflater, rootView: View) {
        super.initViews(inflater, rootView)
        toolbarHost.setTitle(R.string.campaigns_availableCampaignsScreen_title)
        // Upper-cases input, caps it at the configured max length, then applies CharacterFilter.
        inputViewCampaignCode.editText.filters = arrayOf<InputFilter>(InputFilter.AllCaps(),
                InputFilter.LengthFilter(
                        ResourceUtils.getIntValue(R.integer.payment_campaign_code_max_length)),
                CharacterFilter.create())
        // Returning true consumes the editor action after hiding the keyboard.
        inputViewCampaignCode.editText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            KeyboardHelper.hideKeyboard(requireActivity())
            true
        })
        // setupValidation runs before a mode button is checked, because checking fires the
        // check-changed handler, which enables and disables the validators. In the empty branch no
        // buttons are added, so selectionValidator stays null.
        if (CollectionUtils.isNotNullOrEmpty(campaigns)) {
            addCampaignRadioButtons()
            setupClickListeners()
            setupValidation()
            radioButtonSelectAvailableCampaign.isChecked = true
        } else {
            showNoCampaigns()
            setupValidation()
            radioButtonCodeEntry.isChecked = true
        }
    }

    override fun getPinCode(): String? {
        return inputViewCampaignCode.text
    }

    override fun getSelectedCampaign(): PaymentCampaignItemModel? {
        // Returns null in code-entry mode or when nothing is checked (id -1). Otherwise the
        // checked button id is looked up: if the button with id 42 is checked, the result is the
        // campaign stored under 42.
        return if (radioButtonCodeEntry.isChecked || radioGroupAvailableCampaigns.checkedRadioButtonId == -1) null else campaignsById[radioGroupAvailableCampaigns.checkedRadioButtonId]
    }

    private fun addCampaignRadioButtons() {
        radioGroupAvailableCampaigns.removeAllViews()
        val inflatedViews = dynamicViewAdderListener.inflateViews(radioGroupAvailableCampaigns,
                LayoutInflater.from(radioGroupAvailableCampaigns.context),
                DynamicViewInflationHandler.ViewBinder<PGSRadioButtonV2, PaymentCampaignItemModel> { radioButton, data -> bindCampaignRadioButton(radioButton, data) }, campaigns.orEmpty())!!
        // Map radio button ids to campaigns so they can be referenced later on
        var index = 0
        for (view in inflatedViews) {
            campaignsById.put(view.id, campaigns?.getOrNull(index++))
        }
        // The selection validator exists only when at least one campaign button was added.
        if (!inflatedViews.isEmpty()) {
            selectionValidator = RadioGroupValidation(inflatedViews)
        }
    }

    private fun bindCampaignRadioButton(button: PGSRadioButtonV2, campaign: PaymentCampaignItemModel) {
        val text: CharSequence
        // Masterpass campaigns get two styled lines, the localized name in body style and then the
        // masterpass note in the smaller grey style. Other campaigns get the plain localized name.
        text = if (BooleanUtils.isTrue(campaign.masterpass)) {
            TextSpans.concatStyled(radioGroupAvailableCampaigns.context,
                    LocalizedStrings.localize(campaign.name) + '\n'.toString() to R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                    LocalizedStrings.getString(R.string.campaign_masterpass_message) to R.style.PGSTextAppearance_Validation_RobotoRegular_Grey800)
        } else {
            LocalizedStrings.localize(campaign.name)
        }
        button.text = text
    }

    private fun setupClickListeners() {
        // Tapping the overlay over the code field switches to code-entry mode and hides the
        // overlay. It is shown again when selection mode returns.
        viewCampaignCodeTouchDelegate.setOnClickListener { v ->
            if (!radioButtonCodeEntry.isChecked) {
                radioButtonCodeEntry.setChecked(true)
                v!!.setVisible(false)
            }
        }
        // A click inside the campaign list switches back to selecting a listed campaign.
        radioGroupAvailableCampaigns.applyRecursive {
            setOnClickListener {
                if (!radioButtonSelectAvailableCampaign.isChecked) {
                    radioButtonSelectAvailableCampaign.setChecked(true)
                }
            }
        }
    }

    private fun setupValidation() {
        // A code shorter than the configured minimum length fails with the invalid-code message.
        inputValidator = InputValidation(inputViewCampaignCode)
                .addRule(MinLengthRule(LocalizedStrings.getString(R.string.campaign_invalidCampaignCode_message),
                        ResourceUtils.getIntValue(R.integer.payment_campaign_code_min_length)))
        validationGroup.addValidator(inputValidator)
        // May add a null validator when there are no campaigns.
        validationGroup.addValidator(selectionValidator)
    }

    private fun showNoCampaigns() {
        radioButtonSelectAvailableCampaign.isEnabled = false
        errorView.setVisible(true)
        val message: String
        // Null means the list could not be loaded and empty means there are none, so each gets its
        // own message.
        message = if (campaigns == null) LocalizedStrings.getString(R.string.campaigns_availableCampaignsScreen_campaignList_notAvailable_message) else LocalizedStrings.getString(R.string.campaigns_availableCampaignsScreen_campaignList_empty_message)
        errorView.uiModel = ErrorViewUiModel(title = "", message = message)
        errorView.hideActionButton()
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        buttonContinue.isEnabled = isEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the handler's state from savedInstanceState when the fragment is recreated.
        dynamicViewAdderListener = DynamicViewInflationHandler.create(savedInstanceState, R.layout.item_available_campaign_selection)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the presenter the same group whose validity setInputSelected pushes.
        presenter.bindValidation(validationGroup)
    }

    override fun onDestroyView() {
        // Done before super so the validators tied to this view leave the group. The next
        // initViews adds fresh ones.
        clearValidation()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        dynamicViewAdderListener.saveState(outState)
    }

    private fun clearValidation() {
        validationGroup.removeValidator(inputValidator)
        validationGroup.removeValidator(selectionValidator)
        inputValidator = null
        selectionValidator = null
    }

    @OnCheckedChanged(R.id.campaigns_selectPredefined_radioButton)
    fun onSelectAvailableCampaignCheckChanged(isChecked: Boolean) {
        // Only the checked case acts. Unchecking the other button fires its own handler with
        // false, which does nothing, so the two handlers do not loop.
        if (isChecked) {
            radioButtonCodeEntry.setChecked(false)
            setInputSelected(false)
        }
    }

    private fun setInputSelected(isInputViewSelected: Boolean) {
        inputViewCampaignCode.applyRecursive {
            isEnabled = isInputViewSelected
        }
        radioGroupAvailableCampaigns.applyRecursive {
            // The list is dimmed to half opacity while code entry is active.
            alpha = if (isInputViewSelected) 0.5f else 1.0f
        }
        viewCampaignCodeTouchDelegate.setVisible(!isInputViewSelected)
        for (radioButton in getChildViews(radioGroupAvailableCampaigns)) {
            // Marks every campaign button selected in selection mode and unselected in code-entry
            // mode.
            radioButton.isSelected = !isInputViewSelected
        }
        // Focuses the field and shows the keyboard in code-entry mode. Otherwise it clears the
        // focus and hides the keyboard.
        if (isInputViewSelected) {
            val editText = inputViewCampaignCode.editText
            editText.requestFocus()
            KeyboardHelper.showSoftInput2(editText)
        } else {
            inputViewCampaignCode.editText.clearFocus()
            KeyboardHelper.hideKeyboard(requireActivity())
        }
        // Only the active mode's validator counts. The current validity is emitted at once so
        // subscribers see the mode change without waiting for more input.
        selectionValidator?.enabled = !isInputViewSelected
        inputValidator?.enabled = isInputViewSelected
        validationGroup.validitySubject.onNext(validationGroup.isValid())
    }

    @OnCheckedChanged(R.id.campaigns_enterCampaignId_radioButton)
    fun onCodeEntryCheckChanged(isChecked: Boolean) {
        if (isChecked) {
            radioButtonSelectAvailableCampaign.setChecked(false)
            setInputSelected(true)
        }
    }

    @OnClick(R.id.actionButton)
    fun onApplyButtonClick() {
        // The presenter checks the choice against the selected bundle legs held in the UI model.
        presenter.validateCampaigns(uiModel.selectedBundleLegList)
    }

    companion object {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * Stores the model under KEY_UI_MODEL, where the uiModel delegate reads it back.
         */
        fun create(uiModel: AvailableCampaignsUiModel): AvailableCampaignsFragment {
            return AvailableCampaignsFragment().apply {
                arguments = bundleOf(KEY_UI_MODEL to uiModel)
            }
        }
    }
}
