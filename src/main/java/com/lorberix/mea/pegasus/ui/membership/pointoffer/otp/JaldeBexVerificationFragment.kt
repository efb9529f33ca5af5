/*
 * Runs the OTP step of a point-offer code redemption. Three parcelable models arrive as arguments:
 * two seed the presenter state and the payment model is re-read whenever it is needed. A countdown
 * progress bar reports each tick back here, and each tick writes the remaining seconds and a
 * formatted title into the verification model. When the countdown finishes, input is locked and
 * the model is marked expired. Text edits, focus changes and button clicks are forwarded to the
 * presenter. An SMS retriever receiver is registered in onStart and unregistered in onStop, and
 * the consent screen it reports is launched from here.
 */
package com.lorberix.mea.pegasus.ui.membership.pointoffer.otp

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.OnClick
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.lorberix.mea.android.ui.views.MTSProgressBar
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.util4.orZero
import app.localization.LocalizedStrings
import app.offer.PointOfferModel
import app.payment2.PaymentModel
import otp.OtpConsentListener
import otp.SmsRetrieverReceiver
import app.flow2.SimpleTextWatcher
import app.flow2.TextSpans
import app.flow2.TimeUtils
import app.verification.OtpPresenterState
import app.verification.OtpVerificationView

class JaldeBexVerificationFragment :
    Hilt_JaldeBexVerificationFragment<OtpVerificationView, PointOfferOtpPresenter>(), OtpVerificationView, MTSProgressBar.ProgressListener,
    OtpConsentListener {

    @BindView(R.id.fragment_jaldebex_verification_code_redemption_information_textview_text)
    lateinit var textViewInformation: PGSTextView

    @BindView(R.id.fragment_jaldebex_otp_inputview_validation)
    lateinit var inputViewValidation: PGSInputView

    @BindView(R.id.fragment_jaldebex_verification_button_continue)
    lateinit var buttonContinue: PGSButton

    @BindView(R.id.fragment_jaldebex_verification_textview_resend)
    lateinit var textViewResend: PGSTextView

    @BindView(R.id.fragment_jaldebex_otp_textview_time)
    lateinit var textViewTime: PGSTextView

    @BindView(R.id.fragment_jaldebex_otp_progress_bar)
    lateinit var progressBar: MTSProgressBar

    @BindView(R.id.fragment_jaldebex_verification_code_redemption_expiration_information_textview_text)
    lateinit var textViewCodeRedemptionExpirationInformation: PGSTextView

    /**
     * newInstance is the only place shown that fills the arguments, and createViewState and
     * getRouter cast their values to non-null types, so all three keys must be present.
     */
    companion object Factory {
        private const val KEY_JALDEBEX_MODEL = "KEY_JALDEBEX_MODEL"
        private const val KEY_PAYMENT_MODEL = "KEY_PAYMENT_MODEL"
        private const val KEY_POINT_OFFER_MODEL = "KEY_POINT_OFFER_MODEL"

        fun newInstance(
            bolPointmodel: JaldeBexVerificationModel,
            paymentModel: PaymentModel,
            pointOfferModel: PointOfferModel
        ): JaldeBexVerificationFragment {
            val bundle = Bundle().apply {
                putParcelable(KEY_JALDEBEX_MODEL, bolPointmodel)
                putParcelable(KEY_PAYMENT_MODEL, paymentModel)
                putParcelable(KEY_POINT_OFFER_MODEL, pointOfferModel)
            }
            return JaldeBexVerificationFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_bolbol_verification
    }

    /**
     * The state holds only the verification and point offer models, and getRouter reads the
     * payment model from arguments separately.
     */
    override fun createViewState(): OtpPresenterState {
        val verificationModel = arguments?.getParcelable<JaldeBexVerificationModel>(
            KEY_JALDEBEX_MODEL
        ) as JaldeBexVerificationModel
        val viewState = arguments?.getParcelable<PointOfferModel>(
            KEY_POINT_OFFER_MODEL
        ) as PointOfferModel
        return OtpPresenterState(verificationModel, pointOfferModel = viewState)
    }

    override fun createPresenter(): PointOfferOtpPresenter {
        return PointOfferOtpPresenter()
    }

    override fun getViewState(): OtpPresenterState? {
        return super.getViewState() as? OtpPresenterState
    }

    /**
     * Created with the fragment and with this fragment as its consent listener, so it exists
     * before onStart registers it.
     */
    val smsReceiver = SmsRetrieverReceiver(this)

    override fun initViews(layoutInflater: LayoutInflater, root: View) {
        super.initViews(layoutInflater, root)
        toolbarHost.setTitle2(
            LocalizedStrings.getString(R.string.bolPuan_membership_codeRedemptionVerification_title))
        progressBar.setProgressListener(this)
        // Every edit reports whether the field is now empty; deleting the last digit, for example,
        // passes true.
        inputViewValidation.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(edit: Editable?) {
                val text = edit?.toString() ?: ""
                presenter.resetOtpFlags(text.isEmpty())
            }
        })
        setupFocusListener()
    }

    /**
     * The timer value and the unit label are bold inside a regular-weight sentence, and each pair
     * tells styleSubstrings which substring gets which style.
     */
    override fun showTimerValue(timerValue: String) {
        val arg2 = LocalizedStrings.getString(R.string.bolPuan_membership_codeRedemptionTimeUnit_label)

        textViewCodeRedemptionExpirationInformation.text =
            TextSpans.styleSubstrings(
                textViewCodeRedemptionExpirationInformation.context,
                LocalizedStrings.getString(
                    R.string.bolPuan_membership_codeRedemptionExpirationInformation_text, timerValue, arg2
                ),
                R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                timerValue to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase,
                arg2 to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
            )
    }

    /**
     * A null model is ignored; otherwise navigation carries the new model, the current point offer
     * and the payment model from arguments.
     */
    override fun updateVerificationModel(verificationModel: JaldeBexVerificationModel?) {
        val model = verificationModel ?: return
        getViewState()?.apply {
            onNavigationEvent(JaldeBexVerificationActivity.buildLaunchParams(
                model,
                this.pointOfferModel,
                getRouter()
            )
           )
        }
    }

    override fun showResendTimer() {
        inputViewValidation.clearError()
    }

    /**
     * Clearing the text also fires the watcher with empty text; the explicit call sets the flags
     * even if no watcher runs.
     */
    override fun clearInput() {
        inputViewValidation.clearText()
        presenter.resetOtpFlags(true)
    }

    /**
     * Besides locking the field, this clears its error and asks the presenter to start OTP entry
     * again.
     */
    private fun lockInput() {
        // Marking the model expired makes bindVerificationModel lock the input again when the state is
        // restored.
        viewState?.verificationModel?.expired = true
        inputViewValidation.setEditable(false)
        showResendTimer()
        presenter.startOtpEntry()
    }

    override fun getInputView(): PGSInputView {
        return inputViewValidation
    }

    /**
     * Only the continue button is toggled; whether the field is editable is set separately in
     * lockInput.
     */
    override fun setInputEnabled(enabled: Boolean) {
        buttonContinue.isEnabled = enabled
    }

    /**
     * Negative values skip the model and text update but still re-evaluate resend: 75 keeps it
     * disabled, 59 or -1 enables it.
     */
    override fun onTick(second: Int) {
        if (second >= 0) {
            viewState?.verificationModel?.timeInSeconds = second
            val remainingTakingDuration = TimeUtils.formatMinutesSeconds(second)
            // The formatted title is kept on the model so bindVerificationModel can show it before the
            // next tick arrives.
            viewState?.verificationModel?.timeTitle = remainingTakingDuration
            setTimeText(remainingTakingDuration)
        }
        textViewResend.isEnabled = second < 60
    }

    /**
     * The countdown reaching its end is the only shown path that marks the model expired.
     */
    override fun onFinished() {
        lockInput()
    }

    /**
     * With fullVisibility both phone and email appear in bold; otherwise the partial text shows
     * only the phone.
     */
    override fun showUserContact(userPhone: String, userEmail: String, fullVisibility: Boolean) {
        textViewInformation.text =
            if (fullVisibility) {
                TextSpans.styleSubstrings(
                    textViewInformation.context,
                    LocalizedStrings.getString(
                        R.string.bolPuan_membership_codeRedemptionFullInformation_text,
                        userPhone,
                        userEmail
                    ),
                    R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                    userPhone to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase,
                    userEmail to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                )

            } else {
                TextSpans.styleSubstrings(
                    textViewInformation.context,
                    LocalizedStrings.getString(
                        R.string.bolPuan_membership_codeRedemptionPartialInformation_text,
                        userPhone
                    ),
                    R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                    userPhone to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                )
            }
    }

    /**
     * For a null model nothing is locked and the time text is set to null.
     */
    override fun bindVerificationModel(model: JaldeBexVerificationModel?) {
        if (model?.expired == true) {
            lockInput()
        }

        setTimeText(model?.timeTitle)
    }

    private fun setTimeText(time: String?) {
        textViewTime.text = time
    }

    /**
     * Clearing focus triggers the focus listener's else branch, which resets validation in the
     * presenter.
     */
    override fun showKeyboard() {
        inputViewValidation.editText.clearFocus()
    }

    /**
     * Gaining focus wipes the typed code and resets the flags, so any re-entry into the field
     * starts from empty.
     */
    fun setupFocusListener() {
        inputViewValidation.editText.addOnFocusChangeListener(View.OnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                clearInput()
            } else {
                presenter.resetValidation()
            }
        })
    }

    /**
     * Ticks and the finish come back through onTick and onFinished via the listener set in
     * initViews.
     */
    override fun showTimer(timeInSeconds: Int) {
        progressBar.startCountdown(timeInSeconds)
    }

    /**
     * Passing null as the sender lets the consent flow match a message from any sender.
     */
    fun startSmsRetriever() {
        SmsRetriever.getClient(requireActivity())?.startSmsUserConsent(null)
    }

    override fun onConsentIntent(intent: Intent) {
        // request code for the SMS user consent screen
        startActivityForResult(intent, 65465)
    }

    @OnClick(R.id.fragment_jaldebex_verification_textview_resend)
    fun onClickResend() {
        presenter.onResendOtpCodeClicked()
    }

    @OnClick(R.id.fragment_jaldebex_verification_button_continue)
    fun onClickContinue() {
        // The code goes to the presenter only on this click, not on each keystroke.
        presenter.onOtpCodeChanged(inputViewValidation.text)
    }

    fun getJaldeBexModel(): JaldeBexVerificationModel? = viewState?.verificationModel
    override fun getPointOffer(): PointOfferModel? = viewState?.pointOfferModel

    /**
     * Read fresh on each call instead of being kept in the view state.
     */
    override fun getRouter(): PaymentModel {
        return arguments?.getParcelable<PaymentModel>(KEY_PAYMENT_MODEL) as PaymentModel
    }

    override fun onStart() {
        super.onStart()

        // Requiring SEND_PERMISSION limits delivery to broadcasters holding it; the receiver is
        // registered before the consent request starts, so its broadcast can reach it.
        ContextCompat.registerReceiver(
            requireContext(), smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null,
            ContextCompat.RECEIVER_EXPORTED
        )
        startSmsRetriever()
    }

    override fun onStop() {
        // Pairs with the registration in onStart, so the receiver is active only while the
        // fragment is started.
        activity?.unregisterReceiver(smsReceiver)
        super.onStop()
    }

    override fun onDestroyView() {
        // Stopped with the view, as the other code screens do: a countdown left running ended on a detached presenter.
        progressBar.stopCountdown()
        super.onDestroyView()
    }

    /**
     * With no restored state, the countdown restarts from the stored seconds, or from 0 when the
     * model or its time is null.
     */
    override fun onNoViewState() {
        super.onNoViewState()
        showTimer(getJaldeBexModel()?.timeInSeconds.orZero())
        viewState?.apply {
            bindVerificationModel(this.verificationModel)
        }
        // Runs after bindVerificationModel, so any lock from an expired model is already in place.
        presenter.applyVerificationResult(viewState?.verificationModel)
    }
}
