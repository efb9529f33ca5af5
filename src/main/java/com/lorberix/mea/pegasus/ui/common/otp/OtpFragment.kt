/*
 * Shows the OTP entry screen for one OtpModel. It picks an SmsOtpPresenter by the model's type,
 * then binds texts, input limits and the confirm action from the model. A countdown runs whose
 * ticks write the remaining time into the model and unlock the resend control. Expiry locks the
 * input and a restart unlocks it, and the expired flag lives in the model so initialize can
 * restore the lock. When the chosen presenter allows it, an SMS retriever receiver is registered
 * between onStart and onStop, and consent intents are launched with REQUEST_CODE_SMS_CONSENT.
 */
package com.lorberix.mea.pegasus.ui.common.otp

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import animation.setVisible
import app.flow2.ResourceUtils
import app.flow2.TimeUtils
import app.localization.LocalizedStrings
import app.membership.verification.MemberCodeFlow
import app.obtemex.DeletePnrFragment
import booking.signup.RouteLabelHelper
import app.text2.InputFilters
import app.ui.binding.OtpFragmentBinding
import analytics3.ScreenName
import com.dynatrace.android.callback.Callback
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.lorberix.mea.android.ui.views.MTSProgressBar
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.renbefen.pegasus.R
import javax.inject.Inject
import kotlin.reflect.KProperty
import otp.OtpConsentListener
import otp.OtpMessageParser
import otp.OtpModel
import otp.OtpView
import otp.SmsOtpPresenter
import otp.SmsRetrieverReceiver
import unnamed.ExtraDelegate

class OtpFragment : Hilt_OtpFragment<OtpView, SmsOtpPresenter, OtpFragmentBinding>(), OtpView, MTSProgressBar.ProgressListener, OtpConsentListener {

    companion object {

        private const val KEY_OTP_MODEL = "keyOtpModel"
        private const val REQUEST_CODE_SMS_CONSENT = 65465

        val TAG: String = OtpFragment::class.java.simpleName

        fun newInstance(model: OtpModel) = OtpFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_OTP_MODEL, model)
            }
        }
    }

    override fun getLayoutResId() = R.layout.fragment_otp

    /**
     * Comes from the arguments written by newInstance, and the delegate throws when that argument
     * is missing. onTick, lockInput and resetInputState write into this model, and later binds
     * read those values back.
     */
    val uiModel: OtpModel by ExtraDelegate(OtpModelArgumentDelegate(this, KEY_OTP_MODEL))
    private val smsReceiver = SmsRetrieverReceiver(this)
    /**
     * Set only inside createPresenter, so it stays false until the presenter is first created.
     * onStart and onStop both check it to keep registration and unregistration paired.
     */
    private var smsRetrievalEnabled = false

    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards SmsOtpPresenter>

    // Presenter is picked from the injected map by the OTP type's key
    val otpPresenter: SmsOtpPresenter by lazy { createPresenter(this) }

    override val otpModel get() = uiModel

    override val inputView: PGSInputView get() = binding.otpInput

    override fun createPresenter(): SmsOtpPresenter = otpPresenter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = OtpFragmentBinding.inflate(inflater, container, false)

    override fun onViewBound() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setPresenter(presenter)
    }

    override fun showError(errorMessage: String) {
        binding.otpInput.setCustomError(errorMessage)
    }

    /**
     * Negative seconds skip the model and text update but still reach the resend check. Example:
     * with resendButtonDisableLimit 30, ticks 45 and 31 leave titleText disabled, tick 30 enables
     * it, and later ticks find it already enabled and change nothing.
     */
    override fun onTick(second: Int) {
        if (!hasBinding()) return
        if (second >= 0) {
            uiModel.timeInSeconds = second
            val timeTitle = TimeUtils.formatMinutesSeconds(second)
            uiModel.timeTitle = timeTitle
            setTimerText(timeTitle)
        }
        if (second <= uiModel.resendButtonDisableLimit && !binding.titleText.isEnabled) {
            binding.titleText.isEnabled = true
        }
    }

    override fun showTimerExpired() {
        // A null sender lets the SMS user consent API accept a matching message from any number.
        SmsRetriever.getClient(requireActivity())?.startSmsUserConsent(null)
    }

    /**
     * A null argument falls back to the model's timeInMinutes. Inputs are cleared and re-enabled
     * before the countdown restarts.
     */
    override fun restartTimer(timeInMinutes: Int?) {
        resetInputState()
        binding.progressBar.startCountdown(
            TimeUtils.minutesToSeconds(timeInMinutes ?: uiModel.timeInMinutes)
        )
    }

    override fun validateInput(showError: Boolean): Boolean {
        return presenter.validationController.isValid(showError)
    }

    override fun setResendEnabled(enabled: Boolean) {
        binding.confirmButton.isEnabled = enabled
    }

    override fun clearInput() {
        binding.otpInput.setCustomError(LocalizedStrings.getString(presenter.invalidCodeMessageId))
    }

    override fun onConsentIntent(consentIntent: Intent) {
        startActivityForResult(consentIntent, REQUEST_CODE_SMS_CONSENT)
    }

    override fun onFinished() {
        lockInput()
    }

    override fun getPresenterData(): Any? {
            // Only signup-login flows choose their screen name here, switching on
            // RouteLabelHelper.enabled, while every other type keeps the base value.
            return if (uiModel.isSignupLogin()) {
                when {
                    RouteLabelHelper.enabled -> ScreenName.SIGNUP_LOGIN_OTP_FROM_FILLED
                    else -> ScreenName.SIGNUP_LOGIN_OTP_FROM_NOT_FILLED
                }
            } else {
                super.getPresenterData()
            }
        }

    override fun onStart() {
        super.onStart()
        if (smsRetrievalEnabled) {
            // Requiring the SMS retriever send permission limits who can deliver the broadcast.
            // The receiver is exported because that broadcast comes from outside the app.
            ContextCompat.registerReceiver(
                requireContext(),
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
            showTimerExpired()
        }
    }

    override fun onStop() {
        if (smsRetrievalEnabled) {
            // Guarded by the same flag as the registration in onStart.
            activity?.unregisterReceiver(smsReceiver)
        }
        super.onStop()
    }

    override fun onDestroyView() {
        // Runs before super so the countdown is stopped while binding still holds the progress
        // bar.
        binding.progressBar.stopCountdown()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    override fun onNoViewState() {
        super.onNoViewState()
        // Starts from the model's remaining seconds rather than timeInMinutes, so a countdown
        // already advanced by onTick continues from its last stored value.
        binding.progressBar.startCountdown(uiModel.timeInSeconds)
        toolbarHost.setTitle(uiModel.type.title)
        presenter.onOtpModelChanged(uiModel)
    }

    private fun initialize() {
        presenter.onSmsListenerStarted()
        binding.progressBar.setProgressListener(this)
        presenter.observeValidation(presenter.validationController.validityObservable)
        // Restores the locked state for a model already marked expired, for example when the view
        // is created again.
        if (uiModel.expired) {
            lockInput()
        }
        bindUi()
        bindTimerInfo()
        bindInputConstraints()
        bindActions()
        setTimerText(uiModel.timeTitle)
    }

    fun bindActions() {
        binding.titleText.text = LocalizedStrings.getString(uiModel.type.resendButtonText)
        binding.confirmButton.text = LocalizedStrings.getString(uiModel.type.confirmButtonText)
        // The try/finally makes onClick_exit run even when onConfirmClicked throws, keeping the
        // enter and exit instrumentation calls paired.
        binding.confirmButton.setOnClickListener { view ->
            Callback.onClick_enter(view)
            try {
                presenter.onConfirmClicked(binding.otpInput.text)
            } finally {
                Callback.onClick_exit()
            }
        }
    }

    fun bindInputConstraints() {
        // Caps input at inputFieldMaxLength characters; with a limit of 6, a seventh typed or
        // pasted character is rejected.
        binding.otpInput.editText.addFilter(InputFilter.LengthFilter(uiModel.inputFieldMaxLength))
        binding.otpInput.editText.hint = LocalizedStrings.getString(uiModel.inputFieldHint)
        // Alphanumeric models get a text keyboard plus a filter limited to the characters in
        // R.string.alphanumeric, while all others get a numeric keyboard only.
        if (uiModel.enableAlphanumericInput) {
            binding.otpInput.editText.inputType = InputType.TYPE_CLASS_TEXT
            binding.otpInput.editText.addFilter(InputFilters.allowOnly(ResourceUtils.getString(R.string.alphanumeric)))
        } else {
            binding.otpInput.editText.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    fun bindMessage(model: OtpModel) {
        binding.phoneText.apply {
            placeIntrinsicDrawable(ResourceUtils.getDrawable(uiModel.type.iconResId), 0)
            text = LocalizedStrings.getString(model.type.description)
        }
    }

    fun bindSubtitle() {
        presenter.createInfoModel(uiModel).bindView(binding.subtitleText)
    }

    fun bindTimerInfo() {
        val timerInfo = uiModel.timerInfoTextModel
        timerInfo?.bindView(binding.resendText)
        // The resend text view is hidden whenever the model has no timerInfoTextModel.
        binding.resendText.setVisible(timerInfo != null)
    }

    fun bindUi() {
        val model = uiModel
        bindMessage(model)
        bindSubtitle()
        binding.otpInput.setLabel(LocalizedStrings.getString(model.type.inputLabel))
    }

    /**
     * Opposite of lockInput: it clears the expired flag and the error and re-enables the field. It
     * leaves titleText disabled until onTick reaches the resend limit, and confirmButton disabled
     * as well.
     */
    fun resetInputState() {
        uiModel.expired = false
        binding.otpInput.apply {
            clearError()
            isEnabled = true
            editText.clearText()
            editText.isEnabled = true
        }
        binding.titleText.isEnabled = false
        binding.confirmButton.isEnabled = false
    }

    fun lockInput() {
        // Persists expiry in the model so initialize can lock again. The error is cleared and then
        // replaced by the type's expired text, and titleText, which shows the resend label, is
        // enabled.
        uiModel.expired = true
        binding.otpInput.apply {
            clearError()
            isEnabled = false
            editText.clearText()
            editText.isEnabled = false
        }
        binding.otpInput.setCustomError(
            LocalizedStrings.getString(uiModel.type.expiredErrorText)
        )
        binding.titleText.isEnabled = true
        binding.confirmButton.isEnabled = false
    }

    fun setTimerText(time: String) {
        binding.errorText.text = time
    }

    private fun createPresenter(fragment: OtpFragment): SmsOtpPresenter {
        // Falls back to MemberCodeFlow when the type's presenterKey has no entry. This reads
        // inputView, so it needs an existing binding. It also sets smsRetrievalEnabled from
        // OtpMessageParser.
        val presenter = presenterMap[fragment.otpModel.type.presenterKey] ?: MemberCodeFlow()
        smsRetrievalEnabled = OtpMessageParser().isPresenterAllowed(presenter)
        fragment.inputView.setDisableAlphaForTextInputLayout(
            presenter is DeletePnrFragment
        )
        return presenter
    }

    private class OtpModelArgumentDelegate(private val owner: Fragment, private val key: String) : (Fragment, KProperty<*>) -> OtpModel {
        override fun invoke(p1: Fragment, p2: KProperty<*>): OtpModel {
            // Ignores its parameters and reads the captured fragment's arguments; the cast throws
            // when the argument is missing.
            return owner.arguments?.getParcelable<OtpModel>(key) as OtpModel
        }
    }
}
