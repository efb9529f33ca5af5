/*
 * Shows a card asking whether the passenger is a frequent flier. It has yes and no header buttons
 * that open an expandable section, and the section's title, message and phone-number field depend
 * on the answer. A click on either button goes through expandWithSelection, which enables
 * expansion just for its own expand() call, restyles the buttons through applyMembershipState and
 * rebuilds the validator rules through updateValidation. The FormValidator field is shared state:
 * hasValidationError reads whatever rules the last updateValidation call left in it.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import animation.getDrawableCompat
import animation.getStringRes
import animation.setTextAppearanceRes
import animation.setVisible
import app.flow2.bindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.renbefen.pegasus.R
import app.validation.PhoneNumberValidation
import nb0.Tooltip
import app.cards.Updatable
import app.model3.Country
import app.model3.PhoneNumber
import login.validation.FormValidator

class PGSFrequentFlierView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs){

    /**
     * Stays null until setListener is called, so country-code changes made before then notify
     * nobody.
     */
    private var listener: Updatable? = null

    private val buttonNo by bindView<PGSButton>(R.id.layout_frequent_flier_header_button_no)
    private val buttonYes by bindView<PGSButton>(R.id.layout_frequent_flier_header_button_yes)
    private val expandableView by bindView<PGSExpandableView>(R.id.layout_frequent_flier_expandable_view)
    private val textViewHeaderTitle by bindView<PGSTextView>(R.id.layout_frequent_flier_header_textview_title)
    private val imageViewInfo by bindView<PGSImageView>(R.id.layout_frequent_flier_header_imageview_info)
    private val textViewExpandableTitle by bindView<PGSTextView>(R.id.layout_frequent_flier_expandable_textview_title)
    private val textViewExpandableMessage by bindView<PGSTextView>(R.id.layout_frequent_flier_expandable_textview_message)
    private val phoneNumberView by bindView<PGSPhoneNumberView>(R.id.layout_frequent_flier_expandable_phone_number_view)

    /**
     * Holds the phone-number rule only after the yes answer is applied; updateValidation clears
     * and refills it on every answer.
     */
    private val inputValidator = FormValidator()

    init {
        // The layout must be inflated into this card before ButterKnife.bind, so the @OnClick
        // methods below find the two buttons in the view tree.
        View.inflate(context, R.layout.layout_frequent_flier, this)
        ButterKnife.bind(this)

        phoneNumberView.countryCodeSelectionListener = {
            listener?.update()
        }

        imageViewInfo.setOnClickListener {
            showInfoTooltip()
        }

        // Expansion stays disabled except inside expandWithSelection, which turns it on only
        // around its own expand() call.
        expandableView.expandEnabled = false
    }

    /**
     * Uses the same text appearance as resetButtonStyles, so only the background drawable marks
     * the chosen button.
     */
    private fun setButtonStyleSelected(button: PGSButton) {
        button.background = getDrawableCompat(R.drawable.selector_default_action_rounded)
        button.setTextAppearanceRes(context, R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase)
    }

    /**
     * Closes the section without animation and disables expansion again; the validator rules from
     * the last answer are left as they were.
     */
    fun resetState() {
        with(expandableView) {
            resetButtonStyles()
            collapseImmediately()
            expandEnabled = false
        }
    }

    /**
     * Inside with(button) the this@PGSFrequentFlierView qualifier makes the drawable and context
     * come from the card rather than from the button receiver.
     */
    fun resetButtonStyles() {
        with(buttonYes) {
            background = this@PGSFrequentFlierView.getDrawableCompat(R.drawable.selector_ghost_action_dark)
            setTextAppearanceRes(this@PGSFrequentFlierView.context, R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase)
        }
        with(buttonNo) {
            background = this@PGSFrequentFlierView.getDrawableCompat(R.drawable.selector_ghost_action_dark)
            setTextAppearanceRes(this@PGSFrequentFlierView.context, R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase)
        }
    }

    /**
     * Returns the field's model whatever the answer; isPhoneNumberVisible tells whether the field
     * is currently shown.
     */
    fun getPhoneNumber(): PhoneNumber {
        return phoneNumberView.uiModel
    }

    @OnClick(R.id.layout_frequent_flier_header_button_no)
    fun onNoButtonClick() {
        expandWithSelection(false)
    }

    @OnClick(R.id.layout_frequent_flier_header_button_yes)
    fun onYesButtonClick() {
        expandWithSelection(true)
    }

    fun setCountrycode(country: Country) {
        phoneNumberView.setCountryCode(country)
    }

    fun setListener(listener: Updatable) {
        this.listener = listener
    }

    fun setTitle(title: String) {
        textViewHeaderTitle.text = title
    }

    /**
     * Both buttons are reset first so only one ends up selected; switching from yes to no leaves
     * yes ghost-styled and no filled. Yes shows the collect-points texts and the phone field, no
     * shows the marketing texts and hides the field, then the validator is rebuilt for the same
     * answer.
     */
    fun applyMembershipState(ffMember: Boolean){
        resetButtonStyles()
        if (ffMember) {
            setButtonStyleSelected(buttonYes)
            textViewExpandableTitle.text = getStringRes(R.string.passengerInformation_collectPoints_title)
            textViewExpandableMessage.text = getStringRes(R.string.passengerInformation_collectPoints_label)
            phoneNumberView.setVisible(true)
        } else {
            setButtonStyleSelected(buttonNo)
            textViewExpandableTitle.text = getStringRes(R.string.general_bolbolMember_marketing_title)
            textViewExpandableMessage.text = getStringRes(R.string.general_bolbolMember_marketing_label)
            phoneNumberView.setVisible(false)
        }
        updateValidation(ffMember)
    }

    /**
     * Content is set before expand() so the section opens with the right texts and field
     * visibility.
     */
    fun expandWithSelection(ffMember: Boolean) {
        with(expandableView) {
            expandEnabled = true
            applyMembershipState(ffMember)
            expand()
            expandEnabled = false
        }
    }

    /**
     * Clears the validators and, for members, validates the phone number.
     */
    fun updateValidation(ffMember: Boolean) {
        inputValidator.clearAll()
        if (ffMember) {
            // The error message is read from resources each time the rule is built, and the rule
            // is set not to validate an empty field.
            val phoneNumberValidation = PhoneNumberValidation(phoneNumberView, getStringRes(R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage))
            phoneNumberValidation.validateWhenEmpty = false
            inputValidator.addValidator(phoneNumberValidation)
        }
    }

    fun isPhoneNumberVisible(): Boolean {
        // isShown is false whenever the field or any of its ancestors is not visible, so a hidden
        // card reports false even after a yes answer.
        return phoneNumberView.isShown
    }

    fun hasValidationError(): Boolean {
        return !inputValidator.isValid()
    }

    /**
     * Builds new tooltip properties on each tap, anchored on the info icon at the top with an
     * arrow, and hands them to TooltipHelper to show.
     */
    fun showInfoTooltip() {
        val tooltipProperties = TooltipHelper.Builder(imageViewInfo)
                .setGravity(Tooltip.TooltipPosition.TOP)
                .setStyle(R.style.PGSTooltip_Gray)
                .setText(getStringRes(R.string.passengerInformation_collectPoints_information_label))
                .setShowArrow(true)
                .removeTimers()
        TooltipHelper.showAfterDelay(tooltipProperties)
    }


}
