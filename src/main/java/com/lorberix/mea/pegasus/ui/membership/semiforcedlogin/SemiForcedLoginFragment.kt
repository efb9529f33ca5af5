/*
 * Drives a login screen shown inside a payment flow. The fragment binds a FlowModel taken from its
 * arguments onto a phone input, a password field, a remember-me checkbox and a sign-up button, and
 * passes user actions to the injected presenter. Data comes in through updateModel, which replaces
 * uiModel and rebinds the views. It goes back out through model, getDialogTag and isFlagged, each
 * of which calls collectUiModel to copy the current view state into that same uiModel. A
 * FormValidator receives the password rules and a phone-number check during onViewBound, and a
 * login is submitted only when that validator passes.
 */
package com.lorberix.mea.pegasus.ui.membership.semiforcedlogin

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import analytics3.ScreenName
import animation.formatWithPreviewFallback
import animation.setVisible
import app.ui.binding.SemiForcedLoginBinding
import butterknife.OnCheckedChanged
import com.lorberix.mea.pegasus.core.dialog.FingerprintScanDialog
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import app.ui.errors.ErrorMessage
import app.dialog.ErrorDialogListener
import app.extensions.setVisibility
import app.fingerprint.FingerprintHelper
import app.gate.FlowModel
import app.gate.PaymentFlowView
import javax.inject.Inject
import app.util2.KeyboardUtils
import kotlin.reflect.KProperty
import app.localization.LocalizedStrings
import app.model3.PhoneNumber
import app.setpassword.PasswordFieldBinder
import app.validation.PhoneNumberValidation2
import app.session.SessionManager2
import app.flow2.SpannableTextHelper
import app.theme.Dimens
import nb0.Tooltip
import unnamed.ExtraDelegate
import login.validation.FormValidator

class SemiForcedLoginFragment :
    Hilt_SemiForcedLoginFragment<PaymentFlowView, SemiForcedLoginPresenter, SemiForcedLoginBinding>(),
    PaymentFlowView, ErrorDialogListener {

  /**
   * Hilt fills this before use; createPresenter returns it, so reading it before injection throws
   * for an uninitialized lateinit property.
   */
  @Inject
  lateinit var injectedPresenter: SemiForcedLoginPresenter

  // Model passed in the fragment arguments; a missing model fails the cast with a NullPointerException
  val initialModel: FlowModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
    arguments?.getParcelable<Parcelable>(KEY_MODEL) as FlowModel
  }

  /**
   * Used once, in setupPhoneInput, to attach the password rules to validator.
   */
  private val passwordFieldBinder = PasswordFieldBinder()

  /**
   * Starts as an empty FlowModel and is replaced in onViewBound by initialModel. After that,
   * collectUiModel mutates this instance in place instead of creating a new one.
   */
  private var uiModel: FlowModel = FlowModel()

  /**
   * Holds every rule that onLoginClick checks. setupPhoneInput fills it with the password rules
   * and a phone-number check.
   */
  private val validator = FormValidator()

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SemiForcedLoginBinding {
    return SemiForcedLoginBinding.inflate(inflater)
  }

  override fun createPresenter(): SemiForcedLoginPresenter = injectedPresenter

  /**
   * The screen name is the only data handed to the presenter.
   */
  override fun getPresenterData(): Any = ScreenName.SEMI_FORCED_LOGIN

  /**
   * Busy here means the helper judges that fingerprint login should be offered for this context.
   */
  override fun isBusy(): Boolean = FingerprintHelper.shouldOfferFingerprint(requireContext())

  @SuppressLint("NewApi")
  override fun isInterrupting(): Boolean = FingerprintHelper.hasEnrolledFingerprints(
      requireContext()
  )

  override fun isCancelable(): Boolean = FingerprintHelper.isActivated(requireContext())

  /**
   * Shows the general interactive dialog configured as the forgot-password navigation warning, so
   * its tag identifies it later.
   */
  override fun dismiss() {
    generalDialogBuilder.showGeneralInteractiveDialog { configureForgotPasswordDialog(this) }
  }

  /**
   * Opens a new fingerprint scan dialog under the child fragment manager.
   */
  override fun refresh() {
    FingerprintScanDialog().showDialog(childFragmentManager)
  }

  /**
   * Closing triggers a fingerprint login through the presenter.
   */
  override fun onClose() {
    presenter.loginWithFingerprint()
  }

  /**
   * Errors are not shown directly; the presenter builds the dialog and carries the retry flag.
   */
  override fun showError(errorMessage: String, retryEnabled: Boolean) {
    presenter.showErrorDialog(errorMessage, retryEnabled)
  }

  /**
   * A retry from the error dialog asks the presenter to complete, but only if nothing is pending.
   */
  override fun onRetry() {
    presenter.completeIfNotPending()
  }

  /**
   * updateModel runs before the listeners and validators are set, so the views already hold
   * initialModel when those are attached. The fingerprint icon stays hidden unless fingerprint
   * login is activated.
   */
  override fun onViewBound() {
    super.onViewBound()

    toolbarHost.initialize()
    updateModel(initialModel)
    setupAdvantagesText()
    fingerprintImage.setVisibility(FingerprintHelper.isActivated(requireContext()))
    setupPhoneInput()
    setupBolbolInfo()
    setupClickListeners()
  }

  /**
   * Covers the password field as well: long-press and copy-paste are disabled, the binder adds its
   * rules, and a phone check with a localized error message is appended.
   */
  private fun setupPhoneInput() {
    passwordInput.editText.isLongClickable = false
    passwordInput.disableCopyPaste()
    passwordFieldBinder.applyPasswordRules(validator, passwordInput)
    validator.addValidator(
        PhoneNumberValidation2(
            phoneNumberView,
            LocalizedStrings.getString(R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage)
        )
    )
  }

  private val passwordInput: PGSInputView
    get() = binding.passwordInput

  private val informationTextView: PGSTextView
    get() = binding.informationTextView

  private val composeView: ComposeView
    get() = binding.composeView

  /**
   * The localized amount is inserted into the advantages sentence. That same amount substring is
   * then styled bold while the rest keeps the regular caption style. For example, if the sentence
   * reads "Earn A points", only "A" gets the bold title style.
   */
  fun setupAdvantagesText() {
    val amountText =
        LocalizedStrings.getString(R.string.pegasusPlus_semiForcedLogin_native_advantagesAmount_text)
    informationTextView.setText(
        SpannableTextHelper.styleSubstrings(
            informationTextView.context,
            LocalizedStrings.getString(
                R.string.pegasusPlus_semiForcedLogin_native_advantages_text,
                amountText
            ),
            R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
            Pair(
                amountText,
                R.style.PGSTextAppearance_CaptionTitle_RobotoBold_GreyBase
            )
        )
    )
  }

  /**
   * Clicking anywhere on the row container opens the localized URL. The title, subtitle and both
   * icons are set once from fixed resources.
   */
  private fun setupBolbolInfo() {
    with(binding.bolBolInfo) {
      container.setOnClickListener { openUrl(LocalizedStrings.getString(R.string.general_bolbol_url)) }
      title.setText(LocalizedStrings.getString(R.string.general_moreOptions_bolbolInformation_title))
      subTitle.setText(LocalizedStrings.getString(R.string.general_moreOptions_bolbolInformation_message))
      leftIcon.setImageResource(R.drawable.v2_ic_detailed_medium_bol_bol_yellow)
      rightIcon.setImageResource(R.drawable.ic_chevron_right)
    }
  }

  /**
   * Each view routes to a small handler, and each handler calls the presenter. The country-code
   * selector opens the country picker directly.
   */
  fun setupClickListeners() {
    phoneNumberView.countryCodeSelectionListener = {
      presenter.openCountryPicker()
    }

    fingerprintImage.setOnClickListener {
      onFingerprintClick()
    }

    forgotPasswordTextView.setOnClickListener {
      onForgotPasswordClick()
    }

    guestContinueButton.setOnClickListener {
      onGuestContinueClick()
    }

    signupButton.setOnClickListener {
      showSignupInfo()
    }

    loginButton.setOnClickListener {
      onLoginClick()
    }
  }

  /**
   * Receives the builder and returns the same builder after setting its tag, warning title and
   * flow-termination message.
   */
  private fun configureForgotPasswordDialog(it: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
    it.setDialogTag(DIALOG_TAG_FORGOT_PASSWORD_NAVIGATION_WARNING)
    it.setTitle(LocalizedStrings.getString(R.string.general_warning_title))
    return it.setMessage(
        LocalizedStrings.getString(R.string.general_terminatingCurrentFlow_label)
    )
  }

  override fun updateModel(updatedModel: FlowModel) {
    uiModel = updatedModel
    bindModel(uiModel)
  }

  override val model: FlowModel
    get() = collectUiModel()

  /**
   * Pushes only the phone, remember-me, sign-up visibility and message fields to the views. The
   * password is never written back, although collectUiModel reads it.
   */
  fun bindModel(uiModel: FlowModel) {
    setPhoneNumber(uiModel.phoneNumber)
    setRememberMeChecked(uiModel.rememberMeChecked)
    setSignupVisible(uiModel.isSignupVisible)
    showMessage(uiModel.messageResId)
  }

  fun setPhoneNumber(phoneNumber: PhoneNumber) {
    phoneNumberView.uiModel = phoneNumber
  }

  fun setRememberMeChecked(checked: Boolean) {
    rememberMeCheckbox.isChecked = checked
  }

  fun setSignupVisible(signupVisible: Boolean) {
    signupButton.setVisible(signupVisible)
  }

  /**
   * A null id hides the compose view and returns early, leaving any earlier content in place. A
   * non-null id shows that view and renders the message as a full-width ErrorMessage.
   */
  fun showMessage(messageResId: Int?) {
    composeView.setVisibility(messageResId != null)
    if (messageResId == null) return
    composeView.setContent {
      ErrorMessage(
          message = messageResId.formatWithPreviewFallback(),
          modifier = Modifier
              .fillMaxWidth()
              .padding(top = Dimens.messageTopSpace, bottom = Dimens.space24)
      )
    }
  }

  override fun getLayoutResId(): Int = R.layout.fragment_semi_forced_login

  private fun showSignupInfo() {
    KeyboardUtils.hideKeyboard(requireActivity())
    presenter.openSemiForcedLoginModal()
  }

  /**
   * The keyboard is hidden first, and nothing is submitted unless every added validator passes.
   * The login flow is set to 0 before submitting the phone model and password read straight from
   * the views.
   */
  fun onLoginClick() {
    KeyboardUtils.hideKeyboard(requireActivity())
    if (validator.isValid()) {
      SessionManager2.instance.setLoginFlow(0)
      presenter.submitLogin(phone = phoneNumberView.uiModel, password = passwordInput.getText())
    }
  }

  val signupButton: PGSButton
    get() = binding.signupButton

  val rememberMeCheckbox: PGSCheckBoxViewV2
    get() = binding.rememberCheckbox

  val guestContinueButton: PGSButton
    get() = binding.guestContinueButton

  fun onGuestContinueClick() {
    presenter.continueAsGuest()
  }

  /**
   * Only the guest-continue button follows this visibility flag.
   */
  override fun setVisible(visible: Boolean) {
    guestContinueButton.setVisible(visible)
  }

  val fingerprintImage: PGSImageView
    get() = binding.fingerprintImageView

  fun onFingerprintClick() {
    presenter.onContinueClicked()
  }

  /**
   * The tooltip appears only when the box is unchecked and the device supports fingerprints, and
   * it is placed above the checkbox.
   */
  @OnCheckedChanged(R.id.fragmentSemiForcedLoginCheckboxRemember)
  fun onRememberMeCheckedChanged(checked: Boolean) {
    if (!checked && FingerprintHelper.isFingerprintSupported(requireContext())) {
      showRememberMeTooltip()
    }
  }

  fun showRememberMeTooltip() {
    TooltipHelper.showTooltip(
        rememberMeCheckbox,
        LocalizedStrings.getString(R.string.pegasusPlus_membership_loginWithFingerprint_rememberMe_tooltip_label),
        R.style.PGSTooltip_Gray,
        Tooltip.TooltipPosition.TOP
    )
  }

  val loginButton: PGSButton
    get() = binding.loginButton

  val phoneNumberView: PGSPhoneNumberViewV2
    get() = binding.phoneNumberView

  val forgotPasswordTextView: PGSTextView
    get() = binding.forgotTextView

  /**
   * Collecting the model refreshes uiModel as a side effect. The tag is the current country code,
   * or an empty string when that code is null.
   */
  override fun getDialogTag(): String {
    return collectUiModel().phoneNumber.country.code.orEmpty()
  }

  /**
   * Updates the stored uiModel in place and returns that same instance. Every caller of getModel
   * or getDialogTag therefore copies the current phone input, password and remember-me choice
   * into uiModel.
   */
  fun collectUiModel(): FlowModel {
    uiModel.apply {
      phoneNumber = phoneNumberView.uiModel
      password = passwordInput.getText()
      rememberMeChecked = rememberMeCheckbox.isChecked
    }
    return uiModel
  }

  /**
   * Runs on every start: it hides the keyboard, subscribes to remote config and reloads whether
   * guest continuation is shown.
   */
  override fun onStart() {
    super.onStart()
    KeyboardUtils.hideKeyboard(requireActivity())
    presenter.subscribeToRemoteConfig()
    presenter.loadContinueAsGuestVisibility()
  }

  /**
   * Reading model also refreshes uiModel. Only a MOBILE_BARCODE flow defers to the base class; any
   * other flow type starts guest continuation and returns false.
   */
  override fun isFlagged(): Boolean {
    with(model) {
      if (flowType == "MOBILE_BARCODE") {
        return super.isFlagged()
      }
      presenter.continueAsGuest()
      return false
    }
  }

  /**
   * Passes the phone number from initialModel, not the number currently typed in the view.
   */
  fun onForgotPasswordClick() {
    KeyboardUtils.hideKeyboard(requireActivity())
    presenter.onPhoneSelected(initialModel.phoneNumber)
  }

  companion object {
    private val TAG: String = SemiForcedLoginFragment::class.java.simpleName

    private const val KEY_MODEL = "KEY_MODEL"

    /**
     * Stores the model under KEY_MODEL, which is where initialModel reads it back after
     * recreation.
     */
    fun newInstance(flowModel: FlowModel): SemiForcedLoginFragment {
      val arguments = Bundle().apply {
        putParcelable(KEY_MODEL, flowModel)
      }
      return SemiForcedLoginFragment().apply {
        this.arguments = arguments
      }
    }

    private const val DIALOG_TAG_FORGOT_PASSWORD_NAVIGATION_WARNING = "TAG_FORGOT_PASSWORD_NAVIGATION_WARNING"
  }

}
