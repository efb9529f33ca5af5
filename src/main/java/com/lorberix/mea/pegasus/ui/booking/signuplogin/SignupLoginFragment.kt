/*
 * An Android screen for booking sign-up or login. Its logic lives in a presenter that Hilt injects
 * and createPresenter hands back. The starting model comes from the fragment arguments written by
 * newInstance. It is pushed into the presenter on the first onStart only, and each onStop writes
 * the phone view's current value back into the presenter state as country. onViewBound connects
 * the binding to the presenter, builds the form validator, and adds a Compose header that shows
 * the presenter's error. Most view callbacks forward to the presenter or ask FingerprintHelper
 * about device state.
 */
package com.lorberix.mea.pegasus.ui.booking.signuplogin

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import com.lorberix.mea.pegasus.core.dialog.FingerprintScanDialog
import com.renbefen.pegasus.R
import app.ui.errors.ErrorMessage
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SignupLoginBinding
import app.dialog.ErrorDialogListener
import animation.setVisible
import app.fingerprint.FingerprintHelper
import login.validation.FormValidator
import javax.inject.Inject
import app.livedata2.observeAsState
import app.localization.LocalizedStrings
import app.model3.PhoneNumber
import app.setpassword.PasswordFieldBinder
import app.flow2.ResourceUtils
import app.theme.Dimens
import tooltip.TooltipManager
import tooltip.TooltipUiModel
import unnamed.ExtraDelegate
import app.validation.PhoneNumberValidation
import booking.signup.SignUpLoginView
import booking.signup.SignupLoginUIModel

@AndroidEntryPoint
class SignupLoginFragment :
    Hilt_SignupLoginFragment<SignUpLoginView, SignupLoginPresenter, SignupLoginBinding>(),
    SignUpLoginView,
    ErrorDialogListener {

    @Inject
    lateinit var injectedPresenter: SignupLoginPresenter

    /**
     * Read lazily from the arguments. The non-null cast throws if KEY_MODEL is missing or not a
     * SignupLoginUIModel, so the fragment must be created through newInstance.
     */
    private val model: SignupLoginUIModel by ExtraDelegate { _, _ ->
        arguments?.getParcelable<Parcelable>(KEY_MODEL) as SignupLoginUIModel
    }
    /**
     * setupInputs replaces this instance, so getPassengerInfoState returns the validator built for
     * the currently bound views.
     */
    private var dialogManager = FormValidator()
    /**
     * Stays true for the life of this fragment instance. Later onStart calls therefore keep the
     * presenter's state, including the country saved in onStop, instead of resetting it to the
     * original model.
     */
    private var stateRestored = false
    private val validationHelper: PasswordFieldBinder = PasswordFieldBinder()
    val tooltipHelper: TooltipManager by lazy {
        // The spacing value is read once, on first use of tooltipHelper.
        TooltipManager(ResourceUtils.getDimensionPixelSize(R.dimen.space_medium))
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_signup_login
    }

    override fun createPresenter(): SignupLoginPresenter {
        return injectedPresenter
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SignupLoginBinding {
        return SignupLoginBinding.inflate(inflater, container, false)
    }

    override fun getPassengerInfoState(): FormValidator {
        return dialogManager
    }

    override fun getFooterState(): PhoneNumber {
        return binding.phoneNumberView.uiModel
    }

    override fun onViewBound() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.presenter = presenter
        // A true value hides the secondary button and the content container, and a false value
        // shows them again.
        presenter.getCollapsedLiveData().observe(viewLifecycleOwner) {
            binding.secondaryButton.setVisible(!it)
            binding.contentContainer.setVisible(!it)
        }

        // The back image is visible only while FingerprintHelper reports fingerprint login as
        // activated.
        binding.backImage.setVisible(FingerprintHelper.isActivated(requireContext()))

        binding.phoneNumberView.countryCodeSelectionListener = {
            presenter.showCountryCodeInfo()
        }

        setupInputs()
        binding.logoImage.setOnClickListener { showJaldebexTooltip() }
        setupComposeContent()
    }

    override fun getTitle(): String {
        return binding.inputView.getText()
    }

    override fun onStart() {
        super.onStart()
        // setState must run before initialize so that, on the first start, initialize works with
        // the argument model.
        if (!stateRestored) {
            presenter.setState(model)
            stateRestored = true
        }
        presenter.initialize()
    }

    override fun onStop() {
        // The phone number is copied into the state before super.onStop, while the binding's phone
        // view is still readable.
        presenter.setState(presenter.getState().copy(country = getFooterState()))
        super.onStop()
    }

    fun setupInputs() {
        binding.inputView.editText.isLongClickable = false
        binding.inputView.setPasswordMode()
        // Starting from a new validator on each call stops validators bound to an earlier view
        // from piling up. The password rules and the phone check are then the only validators.
        dialogManager = FormValidator()
        validationHelper.applyPasswordRules(dialogManager, binding.inputView)
        dialogManager.addValidator(
            PhoneNumberValidation(
                binding.phoneNumberView,
                LocalizedStrings.getString(R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage)
            )
        )

    }

    override fun onRetry() {
        presenter.onRetryLogin()
    }

    override fun showLoading() {
        FingerprintScanDialog().showDialog(childFragmentManager)
    }

    @SuppressLint("NewApi")
    override fun isLoginEnabled(): Boolean {
        return FingerprintHelper.hasEnrolledFingerprints(requireContext())
    }

    override fun isSubmitEnabled(): Boolean {
        return FingerprintHelper.isActivated(requireContext())
    }

    override fun hideLoading() {
        // The tag lets this warning dialog be picked out by tag among the fragment's dialogs.
        generalDialogBuilder.showGeneralInteractiveDialog {
            setDialogTag(TAG_FORGOT_PASSWORD_NAVIGATION_WARNING)
            setTitle(LocalizedStrings.getString(R.string.general_warning_title))
            setMessage(LocalizedStrings.getString(R.string.general_terminatingCurrentFlow_label))
        }
    }

    override fun onClose() {
        presenter.loginWithFingerprint()
    }

    override fun showError(errorMessage: String, retryEnabled: Boolean) {
        presenter.showError(errorMessage, retryEnabled)
    }

    fun setupComposeContent() {
        binding.composeHeader.setContent {
            // The header recomposes whenever the LiveData changes. A null value draws nothing, and
            // any other value is a string resource id resolved through LocalizedStrings.
            val errorMessageResId = presenter.getErrorMessageLiveData().observeAsState().value
            if (errorMessageResId != null) {
                ErrorMessage(
                    LocalizedStrings.getString(errorMessageResId),
                    Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.space20)
                        .padding(horizontal = Dimens.space16)
                )
            }
        }
    }

    fun showJaldebexTooltip() {
        // The tooltip is anchored to the logo image inside the root view and shows two localized
        // lines in order.
        tooltipHelper.showTooltip(
            targetView = binding.logoImage,
            parentView = binding.root,
            tooltipUIModel = TooltipUiModel(
                descriptions = listOf(
                    LocalizedStrings.getString(R.string.bookingSignUpLogin_jaldebexEarningField_tooltip1_text),
                    LocalizedStrings.getString(R.string.bookingSignUpLogin_jaldebexEarningField_tooltip2_text)
                )
            )
        )
    }

    fun resetLoginState() {
        presenter.continueWithoutRegister(false)
    }

    companion object {
        private const val KEY_MODEL = "KEY_MODEL"
        private const val TAG_FORGOT_PASSWORD_NAVIGATION_WARNING = "TAG_FORGOT_PASSWORD_NAVIGATION_WARNING"

        val TAG = SignupLoginFragment::class.simpleName

        /**
         * The model travels in the arguments Bundle, which the framework restores when it
         * recreates the fragment, so the model delegate can read it again after recreation.
         */
        fun newInstance(model: SignupLoginUIModel): SignupLoginFragment {
            return SignupLoginFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_MODEL, model)
                }
            }
        }
    }
}
