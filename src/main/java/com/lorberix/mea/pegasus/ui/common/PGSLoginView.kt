/*
 * Card view that hosts a collapsible login form with a phone number field, a password field, a
 * remember-me checkbox and buttons that pass user actions to a LoginFlowListener given through
 * setListener. State moves through a LoginModel. Assigning model calls bindModel to push its
 * fields onto the widgets, while reading model copies the current widget state back into that same
 * instance and returns it. A FormValidator collects the password rules and a phone number check,
 * and it gates the login button. The header arrow mirrors the inner PGSExpandableView: it animates
 * for immediate changes made by bindModel and for expand or collapse callbacks.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ui.animation.AnimationHelper2 as AnimationHelper
import app.ui.binding.LoginBinding
import app.cards.LoginFlowListener
import com.lorberix.mea.android.ui.views.MTSExpandableView
import com.renbefen.pegasus.R
import app.ui.errors.ErrorMessage
import app.util2.KeyboardUtils
import app.extensions.setVisibility
import app.fingerprint.FingerprintHelper
import app.login.di.LoginModel
import app.session.SessionManager
import app.setpassword.PasswordFieldBinder
import app.flow2.SpannableTextHelper
import app.theme.Dimens
import nb0.Tooltip
import app.validation.PhoneNumberValidation2
import login.validation.FormValidator
import animation.getDimensionValue
import animation.getStringRes
import animation.isVisible

class PGSLoginView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : CardView(context, attributeSet, defStyle),
    MTSExpandableView.ExpandableViewListener {

    /**
     * Inflated into this card at construction. It must stay above the init block and the lazy
     * lookups, because property initializers run in declaration order and findViewById only finds
     * these views once this layout is attached.
     */
    private val binding = LoginBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each view is looked up on first access instead of at construction, and the lazy delegate
     * caches the result.
     */
    private val textViewInfo: PGSTextView by lazy { findViewById(R.id.layoutLoginHeaderTextviewInfo) }
    private val imageViewArrow: PGSImageView by lazy { findViewById(R.id.layoutLoginHeaderImageviewArrow) }
    private val warningComposeView: ComposeView by lazy { findViewById(R.id.layoutLoginExpandableWarningComposeView) }
    private val phoneNumberView: PGSPhoneNumberViewV2 by lazy { findViewById(R.id.layoutLoginExpandablePhoneNumber) }
    private val inputViewPassword: PGSInputView by lazy { findViewById(R.id.layoutLoginExpandableInputPassword) }
    private val imageViewFingerprint: PGSImageView by lazy { findViewById(R.id.layoutLoginExpandableImageviewFingerprint) }
    private val checkBoxRemember: PGSCheckBoxViewV2 by lazy { findViewById(R.id.layoutLoginExpandableCheckboxRemember) }
    private val textViewForgotPassword: PGSTextView by lazy { findViewById(R.id.layoutLoginExpandableTextViewForgotPassword) }
    private val buttonLogin: PGSButton by lazy { findViewById(R.id.layoutLoginExpandableButtonLogin) }
    private val buttonSignUp: PGSButton by lazy { findViewById(R.id.layoutLoginExpandableButtonSignup) }
    /**
     * Read through the binding on every access rather than cached.
     */
    private val expandableView: PGSExpandableView get() = binding.loginExpandableView

    /**
     * Shared between setupPasswordAndValidation, which registers the rules, and the login button,
     * which runs them.
     */
    private val formValidator = FormValidator()
    private val passwordFieldBinder = PasswordFieldBinder()

    /**
     * Null until setListener is called. Every click handler uses a safe call, so actions taken
     * before that are dropped.
     */
    private var loginFlowListener: LoginFlowListener? = null

    private var loginModel: LoginModel = LoginModel()
    /**
     * The getter returns the stored instance itself after overwriting its fields, so a caller
     * holding an earlier result sees it change too. As a side effect it also applies
     * signUpButtonTextResId and the optional phoneNumberLabelResId to the views.
     */
    var model: LoginModel
        get() {
            // Saves state
            loginModel.isExpanded = expandableView.isExpanded()
            loginModel.phoneNumberUiModel = phoneNumberView.uiModel
            loginModel.isRememberMeChecked = checkBoxRemember.isChecked
            loginModel.isSignUpVisible = buttonSignUp.isVisible
            loginModel.password = inputViewPassword.getText()
            // Updates UI for signup
            buttonSignUp.setText(getStringRes(loginModel.signUpButtonTextResId))
            // Updates phone number label
            loginModel.phoneNumberLabelResId?.let { phoneNumberView.setLabel(getStringRes(it)) }
            return loginModel
        }
        set(value) {
            // Stored before binding so that a later read of model works on the new instance.
            loginModel = value
            bindModel(loginModel)
        }

    init {
        cardElevation = getDimensionValue(R.dimen.space_xx_small)

        // Registers this view so that onExpand and onCollapse keep the arrow in step when the
        // panel is toggled.
        expandableView.addExpandListener(this)

        phoneNumberView.countryCodeSelectionListener = {
            loginFlowListener?.onDismiss()
        }

        // The fingerprint icon is shown only when FingerprintHelper reports fingerprint as
        // activated for this context.
        imageViewFingerprint.setVisibility(FingerprintHelper.isActivated(context))

        // The default resources give the info text its initial content until bindModel or a caller
        // replaces it.
        setInfoText()
        setupPasswordAndValidation()

        textViewForgotPassword.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            loginFlowListener?.showPhoneVerification(phoneNumberView.uiModel)
        }

        buttonLogin.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // The phone model and password reach the listener only when validate() returns true;
            // otherwise the click sends nothing.
            if (formValidator.validate()) {
                SessionManager.instance.setLoginFlow(0)
                loginFlowListener?.loginWithPassword(
                    phoneNumberView.uiModel,
                    inputViewPassword.getText()
                )
            }
        }

        buttonSignUp.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            loginFlowListener?.showForgotPassword()
        }

        imageViewFingerprint.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            loginFlowListener?.showSignUp()
        }

        // Checking the box again shows nothing, and devices without fingerprint support never see
        // the tooltip.
        checkBoxRemember.setOnCheckedChangeListener { _, isChecked ->
            // If remember me is unchecked show tooltip
            if (!isChecked && FingerprintHelper.isFingerprintSupported(context)) {
                showRememberMeTooltip()
            }
        }
    }

    private fun setupPasswordAndValidation() {
        // With long-click disabled, a long press cannot start text selection on the password
        // field.
        inputViewPassword.editText.isLongClickable = false
        inputViewPassword.setPasswordMode()
        // The password rules go into the same formValidator as the phone check added next, so one
        // validate() call covers both fields.
        passwordFieldBinder.applyPasswordRules(formValidator, inputViewPassword)
        formValidator.addValidator(
            PhoneNumberValidation2(
                phoneNumberView,
                getStringRes(R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage)
            )
        )
    }

    private fun showRememberMeTooltip() {
        TooltipHelper.showTooltip(
            checkBoxRemember,
            getStringRes(R.string.pegasusPlus_membership_loginWithFingerprint_rememberMe_tooltip_label),
            R.style.PGSTooltip_Gray,
            Tooltip.TooltipPosition.TOP
        )
    }

    /**
     * A null id hides the warning and returns before setContent. Any earlier Compose content stays
     * in place but hidden until a new id is given.
     */
    private fun setWarningMessage(@StringRes messageResId: Int?) {
        warningComposeView.setVisibility(messageResId != null)
        messageResId ?: return
        warningComposeView.setContent {
            ErrorMessage(
                getStringRes(messageResId),
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = Dimens.topSpacing,
                        bottom = Dimens.bottomSpacing
                    )
            )
        }
    }

    /**
     * Called by the model setter. The expansion is applied without the panel animation, and the
     * remaining model fields are pushed onto their widgets.
     */
    fun bindModel(loginModel: LoginModel) {
        setImmediateExpanded(loginModel.isExpanded)
        setInfoText(loginModel.infoTextResId, loginModel.infoTextBoldResId)
        setWarningMessage(loginModel.warningMessageResId)
        // The arrow's visibility follows isExpandEnabled, so it is hidden whenever the panel
        // cannot be toggled.
        imageViewArrow.setVisibility(loginModel.isExpandEnabled)
        expandableView.expandEnabled = loginModel.isExpandEnabled
        phoneNumberView.uiModel = loginModel.phoneNumberUiModel
        checkBoxRemember.isChecked = loginModel.isRememberMeChecked
        buttonSignUp.setVisibility(loginModel.isSignUpVisible)
    }

    /**
     * Switches the info text to a body text appearance and sets a drawable from resources on it.
     */
    fun applyInfoTextStyle() {
        textViewInfo.setTextAppearance(R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase)
        textViewInfo.setDrawableFromResource(
            R.drawable.v2_ic_detailed_medium_bol_bol,
            0
        )
    }

    // Sets the info text, styling the bold part when one is given
    fun setInfoText(
        @StringRes infoTextNormalPartResId: Int = R.string.pegasusPlus_membership_login_informationText1_label,
        @StringRes infoTextBoldPartResId: Int? = R.string.pegasusPlus_membership_login_informationText1_bold_label
    ) {
        // Example: with the default arguments both ids are non-null, so SpannableTextHelper builds
        // the text with the bold part in its own bold style. Passing null for the bold id shows
        // the normal part as plain text.
        if (infoTextBoldPartResId != null) {
            textViewInfo.text = SpannableTextHelper.buildPlaceholderText(
                context,
                infoTextNormalPartResId,
                R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
                getStringRes(infoTextBoldPartResId) to
                        R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
            )
        } else {
            textViewInfo.text = getStringRes(infoTextNormalPartResId)
        }
    }

    /**
     * The panel jumps straight to the requested state without its expand animation, while the
     * arrow is still passed through animateExpandArrow so that it matches.
     */
    private fun setImmediateExpanded(isExpanded: Boolean) {
        AnimationHelper.animateExpandArrow(imageViewArrow, isExpanded)
        if (isExpanded) expandableView.expandImmediately() else expandableView.collapseImmediately()
    }

    /**
     * Called by expandableView through the listener registered in init.
     */
    override fun onCollapse(v: View) {
        AnimationHelper.animateExpandArrow(imageViewArrow, false)
    }

    override fun onExpand(v: View) {
        AnimationHelper.animateExpandArrow(imageViewArrow, true)
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setListener(listener: LoginFlowListener) {
        loginFlowListener = listener
    }
}
