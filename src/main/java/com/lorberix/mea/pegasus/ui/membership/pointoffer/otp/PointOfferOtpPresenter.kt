/*
 * Drives a one-time-code dialog that confirms a points offer. It asks SMSApi to send a code and
 * sends each entered code for validation. Once the server answers VALIDATED, it builds the
 * reservation details request, confirms the chosen offer through OfferApi and opens
 * PaymentActivity. Server answers come back through the @Subscribe handlers, which branch on the
 * response's next step to block, re-verify or go on. Three flags are shared between the handlers
 * and the validation rules: the time-up and invalid-code rules read two of them on each check, and
 * the SMS autofill flag decides whether a retrieved SMS may fill the input and whether the input
 * can be enabled.
 */
package com.lorberix.mea.pegasus.ui.membership.pointoffer.otp

import android.content.Intent
import app.base.dialog.BaseDialogPresenter
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.lorberix.mea.pegasus.api.OfferApi
import com.lorberix.mea.pegasus.api.SMSApi
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum
import com.lorberix.mea.pegasus.api.model.VerificationOperationTypeEnum
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.renbefen.pegasus.R
import api.dto.ConfirmOfferRequest
import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse
import api.dto.SendFFVerificationCodeRequest
import api.dto.SendFFVerificationCodeResponse
import api.dto.ValidateFFVerificationCodeRequest
import api.dto.ValidateFFVerificationCodeResponse
import org.greenrobot.eventbus.Subscribe
import app.validation.InputValidation
import app.model3.Offer
import app.verification.VerificationDetailsType
import app.model3.PgsReservationDetails
import app.model3.PhoneNumber
import app.network3.RetrofitProvider
import oa0.h_2
import otp.OtpMessageParser
import ra0.a_2
import app.reservation.SsrFlowManager
import app.flow2.ResourceUtils
import text.validation.ConditionalValidationRule
import text.validation.MinLengthRule
import app.session.SessionManager2
import app.util4.PriceUtils
import app.util4.orFalse
import app.util4.orZero
import login.validation.FormValidator
import app.verification.OtpVerificationView

/**
 * The parser is a constructor default, so another can be passed in; it is used only to pull the
 * code out of a retrieved SMS body.
 */
class PointOfferOtpPresenter(
    private val otpAutofillHelper: OtpMessageParser = OtpMessageParser()
) : BaseDialogPresenter<OtpVerificationView>() {

    /**
     * While true, retrieved SMS text is ignored and updateSubmitState keeps the input disabled;
     * startOtpEntry sets it and resetOtpFlags(true) clears it.
     */
    private var smsAutofillDisabled = false
    /**
     * Read by the time-up rule on every check; starts true, goes back to true on
     * resetOtpFlags(true), and becomes false when startOtpEntry runs.
     */
    private var expiredStatus = true
    /**
     * Read by the invalid-code rule on every check; handleVerificationStep is the only place that
     * sets it false.
     */
    private var invalidOtpStatus = true

    /**
     * Built on first use, because its init adds rules bound to view.getInputView(), so the first
     * access has to come when the view can supply its input.
     */
    private val validationController by lazy { createValidationController(this) }

    /**
     * Gathers the send request from shared state: the PNR falls back to an empty string, a missing
     * offer amount becomes zero through PriceUtils.orZero, and with no member phone a default
     * PhoneNumber is converted instead.
     */
    private fun buildSendCodeRequest(): SendFFVerificationCodeRequest {
        val operationType = resolveOperationType()
        val pnrCode = SsrFlowManager.getReservationInfo().pnrInfo?.pnrNo ?: ""
        val topUpAmount = PriceUtils.orZero(
            view.getPointOffer()?.selectedOffer?.fare?.ffAmount?.toDouble()
        )
        val memberContact = SessionManager2.instance.memberContact
        val phoneNumber = memberContact?.phone?.toModel() ?: PhoneNumber().toModel()
        val email = SessionManager2.instance.memberDocuments?.getEmail()
        return SendFFVerificationCodeRequest(
            operationType = operationType,
            pnrNo = pnrCode,
            ffAmount = topUpAmount,
            phone = phoneNumber,
            email = email
        )
    }

    /**
     * Maps the reservation flow type to an operation: flow 1 gives BOOKING, 6 gives CHECKIN, and
     * any other value, say 3, gives SSR. Both the send and validate requests use this, so the two
     * always agree.
     */
    private fun resolveOperationType(): VerificationOperationTypeEnum = when (SsrFlowManager.getReservationInfo().flowType) {
        1 -> VerificationOperationTypeEnum.BOOKING
        6 -> VerificationOperationTypeEnum.CHECKIN
        else -> VerificationOperationTypeEnum.SSR
    }

    /**
     * Fetches the reservation details request for the selected campaign and, on success, confirms
     * the offer with it. On failure the loading screen is dismissed and a generic error dialog is
     * shown. The subscription is kept with addDisposable so it is tied to the presenter's
     * disposables.
     */
    private fun onVerificationValidated(selectedOffer: Offer) {
        val selectedCampaign = CampaignManager.instance.getSelectedCampaign()

        SsrFlowManager.getReservationDetailsRequest(
            selectedCampaign?.campaignCode,
            CampaignManager.instance.getSelectedCampaign()?.campaignPinNumber
        ).p(a_2.a()).subscribe({ sendOfferConfirmation(selectedOffer, this, it) },
            { onConfirmOfferError(this, it) }).let { addDisposable(it) }
    }

    /**
     * Pairs the code with the same PNR fallback and operation type that the send request uses.
     */
    fun buildValidateRequest(otpCode: String) = ValidateFFVerificationCodeRequest(
        verificationCode = otpCode,
        pnrNo = SsrFlowManager.getReservationInfo().pnrInfo?.pnrNo ?: "",
        operationType = resolveOperationType()
    )

    /**
     * Sends the entered OTP code for validation.
     */
    fun onOtpCodeChanged(otpCode: String) {
        // The answer is handled in onValidateFFVerificationSuccess, which branches on its next
        // step.
        executeRequest(RetrofitProvider.instance.getApi(SMSApi::class)
            .validateFFVerificationCode(buildValidateRequest(otpCode)))
    }

    /**
     * Resets the OTP flags, makes the input editable again and requests a new code.
     */
    fun onResendOtpCodeClicked() {
        // Resetting the flags first lets a new SMS fill the input again and puts the time-up and
        // invalid-code state back before the new code arrives.
        resetOtpFlags(true)
        view.getInputView().setEditable(true)
        executeRequest(RetrofitProvider.instance.getApi(SMSApi::class)
            .sendFFVerificationCode(buildSendCodeRequest()))
    }

    /**
     * Applies the parsed verification result to the UI:
     * pre-fills the user's contact info, shows the timer value,
     * and then subscribes to real-time validation changes.
     */
    fun applyVerificationResult(model: JaldeBexVerificationModel?) {
        // Contact and timer are shown only when the model and its details are present; the
        // validity subscription below is made either way.
        model?.verificationDetails?.also {
            showContactDetails(it)
            showFormattedAmount(it)
        }
        validationController.validityObservable.also { subscribeToValidationChanges(it) }
    }

    /**
     * Because smsAutofillDisabled becomes true here, updateSubmitState keeps the input disabled
     * and SMS text is ignored until resetOtpFlags(true) runs.
     */
    fun startOtpEntry() {
        smsAutofillDisabled = true
        expiredStatus = false
        invalidOtpStatus = true
        setUpValidation()
    }

    /**
     * With false nothing changes; only a cleared input puts all three flags back to their starting
     * values.
     */
    fun resetOtpFlags(inputCleared: Boolean) {
        if (inputCleared) {
            expiredStatus = true
            invalidOtpStatus = true
            smsAutofillDisabled = false
        }
    }

    /**
     * Handles the VERIFICATION next step: disables the input state,
     * clears the invalid-OTP status, shows the keyboard and re-runs validation.
     */
    fun handleVerificationStep() {
        view.setInputEnabled(false)
        invalidOtpStatus = false
        view.showKeyboard()
        setUpValidation()
    }

    fun subscribeToValidationChanges(validationChangeObservable: h_2<Boolean>) {
        // Each validity change recomputes whether the input is enabled; updateSubmitState asks the
        // validator again with isValid(false) rather than using the emitted value.
        validationChangeObservable.subscribe { updateSubmitState(this, it) }.let { addDisposable(it) }
    }

    /**
     * Shows the timer value from the verification details.
     */
    fun showFormattedAmount(details: VerificationDetailsType) {
        // A null timer is shown as "0".
        val amount = details.timer.orZero()
        view.showTimerValue("$amount")
    }

    /**
     * Pre-fills the phone and email fields with the user's contact details
     * from the verification details.
     */
    fun showContactDetails(details: VerificationDetailsType) {
        val phone = details.ffMemberPhone ?: ""
        val email = details.ffMemberEmail ?: ""
        // orFalse turns the null case into false, so hasEmail is true only for a non-null,
        // non-empty email.
        val hasEmail = (details.ffMemberEmail?.isNotEmpty()).orFalse()
        view.showUserContact(phone, email, hasEmail)
    }

    /**
     * Reads the SMS intent extra and delegates code extraction to the helper.
     */
    private fun readSmsFromIntent(data: Intent) {
        // Once code entry has started, incoming SMS text no longer overwrites the input.
        if (smsAutofillDisabled) return
        // A result without the SMS message extra is ignored.
        val incomingMessage = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        val extractedOtp = otpAutofillHelper.extractOtpCode(incomingMessage)
        view.getInputView().setText(extractedOtp)
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        // Only the expected request code with an OKAY result and non-null data is read; any other
        // result stops after the base handling.
        if (requestCode == 65465 && resultCode == "OKAY" && data != null) {
            readSmsFromIntent(data)
        }
    }

    /**
     * On BLOCK only the blocked model is shown. Any other step restarts the dialog with the new
     * details, the timer, the resend timer and an empty input.
     */
    @Subscribe
    fun onFFVerificationSuccess(response: SendFFVerificationCodeResponse) {
        loadingScreenDisplayer.dismiss()
        if (response.nextStep == VerificationNextStepEnum.BLOCK) {
            val model = JaldeBexVerificationModel.fromFFVerificationResponse(response)
            view.updateVerificationModel(model)
        } else {
            val model = JaldeBexVerificationModel.fromFFVerificationResponse(response)
            applyVerificationResult(model)
            // A missing time is shown as zero.
            view.showTimer(model.timeInSeconds.orZero())
            view.showResendTimer()
            view.clearInput()
        }
    }

    @Subscribe
    fun onResponseConfirmOffer(response: ReservationDetailsResponse) {
        // The returned details are stored for the payment flow before navigating; with no router
        // the details are still stored, but no screen opens.
        loadingScreenDisplayer.dismiss()
        SsrFlowManager.setReservationDetails(PgsReservationDetails(response))
        view.getRouter()?.let {
            view.onNavigationEvent(PaymentActivity.newIntentFor(it).apply { finishCurrentActivity = true })
        }
    }

    @Subscribe
    fun onValidateFFVerificationSuccess(response: ValidateFFVerificationCodeResponse) {
        // Each outcome first dismisses the loading screen. VERIFICATION reopens entry, and BLOCK
        // shows an error model. VALIDATED goes on only when the view still has a selected offer,
        // and any other step does nothing more.
        loadingScreenDisplayer.dismiss()
        when (response.nextStep) {
            VerificationNextStepEnum.VERIFICATION -> handleVerificationStep()
            VerificationNextStepEnum.BLOCK -> {
                val model = JaldeBexVerificationModel.fromVerificationError(response)
                view.updateVerificationModel(model)
            }

            VerificationNextStepEnum.VALIDATED -> {
                view.getPointOffer()?.selectedOffer?.let { onVerificationValidated(it) }
            }

            else -> {

            }
        }
    }

    /** Runs the code's validation again on the flags as they now stand (its rules read them), its errors shown. */
    fun resetValidation() {
        validationController.validitySubject.onNext(validationController.isValid())
    }

    /** The code's validator set up anew on the flags as they now stand; its first check runs on the code as it stands. */
    private fun setUpValidation() {
        buildValidationController(this, validationController.clearAll())
    }

    private companion object {
        /**
         * Without an offer type no confirm request is made, and a missing offer id is sent as an
         * empty string. The response arrives in onResponseConfirmOffer.
         */
        fun sendOfferConfirmation(
            selectedOffer: Offer,
            presenter: PointOfferOtpPresenter,
            request: ReservationDetailsRequest
        ) {
            selectedOffer.offerType?.let { offerType ->
                presenter.executeRequest(
                    RetrofitProvider.instance.getApi(OfferApi::class).confirmOffer(
                        ConfirmOfferRequest(
                            offerId = selectedOffer.offerId.orEmpty(),
                            offerType = offerType,
                            reservationDetailsRequest = request
                        )
                    )
                )
            }
        }

        /**
         * The throwable is not inspected: every failure gets the same generic dialog, and nothing
         * is shown when the view is null.
         */
        fun onConfirmOfferError(
            presenter: PointOfferOtpPresenter,
            e: Throwable
        ) {
            presenter.loadingScreenDisplayer.dismiss()

            presenter.view?.generalDialogBuilder?.showGenericErrorDialog()
        }

        /**
         * The input is enabled only when isValid(false) passes and SMS autofill is still allowed.
         * For example, passing rules with smsAutofillDisabled true still give false.
         */
        fun updateSubmitState(
            presenter: PointOfferOtpPresenter,
            valid: Boolean
        ) {
            val enabled = presenter.validationController.isValid(false)
            presenter.view.setInputEnabled(enabled and !presenter.smsAutofillDisabled)
        }

        /**
         * The init lambda runs with the new FormValidator as its receiver, so this inside it is
         * the validator, not the presenter.
         */
        fun createValidationController(presenter: PointOfferOtpPresenter): FormValidator =
            FormValidator(init = { buildValidationController(presenter, this) })

        /**
         * Adds one input validator to the given controller and returns that controller. This lets
         * it serve both the first build and the rebuild after clearAll.
         */
        fun buildValidationController(
            presenter: PointOfferOtpPresenter,
            validationController: FormValidator
        ): FormValidator {
            // Rules are added in this order: time-up, invalid code, then a minimum length taken
            // from the jaldebex_otp_code_length resource.
            val inputValidation = InputValidation(presenter.view.getInputView())
                .addRule(ConditionalValidationRule(
                    R.string.bolPuan_membership_smsOtpScreen_timeUpError_message
                ) { readExpiredStatus(presenter) })
                .addRule(ConditionalValidationRule(
                    R.string.bolPuan_membership_smsOtpScreen_invalidCodeError_message
                ) { readInvalidOtpStatus(presenter) })
                .addRule(MinLengthRule(
                    R.string.bolPuan_membership_smsOtpScreen_incorrectFormatError_message,
                    ResourceUtils.instance.getIntValue(R.integer.jaldebex_otp_code_length)
                ))
            return validationController.addValidator(inputValidation)
        }

        /**
         * The rule lambdas read the private flag through this function, so they see its value at
         * check time, not at build time.
         */
        fun readExpiredStatus(presenter: PointOfferOtpPresenter): Boolean = presenter.expiredStatus

        fun readInvalidOtpStatus(presenter: PointOfferOtpPresenter): Boolean = presenter.invalidOtpStatus
    }
}
