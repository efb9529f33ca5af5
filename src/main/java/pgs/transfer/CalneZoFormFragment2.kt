/*
 * Presenter for the point-transfer form that turns a submit into an eligibility check, then an OTP
 * request, then a new state on the parent view model. Network replies come back as event-bus
 * events, so the calls run in this order: submitCalneZo, then onCheckCalneZoEligibilityResponse,
 * then onSendOtpCodeResponse. A refusal is shown inline on the form. A blocked OTP result moves to
 * a completion page, and a verification result moves to the OTP entry page. Both pages are set
 * through the parent CalneZoViewModel. The view's form data is read twice: once at submit and
 * again when the OTP page is built.
 */
package pgs.transfer

import android.content.Intent
import analytics2.AnalyticsTracker
import api.dto.CheckCalneZoEligibilityRequest
import api.dto.CheckCalneZoEligibilityResponse
import api.dto.SendMemberOtpRequest
import api.dto.SendMemberOtpResponse
import app.model3.VerificationBlockDetails
import api.dto.VerificationDetails
import app.base.dialog.BaseDialogPresenter
import app.cards.ImageUIModel as ImageUiModel
import app.cards.TextUIModel
import org.greenrobot.eventbus.Subscribe
import app.flow.ui.FlowActionButtonUIModel
import app.flow.ui.FlowCompletionSource
import app.flow.ui.FlowCompletionUIModel
import app.flow2.TimeUtils
import app.localization.LocalizedStrings
import app.model3.ContactInfo2
import app.model3.TranslatableString
import app.model3.PhoneNumber
import app.network3.RetrofitProvider
import app.session.SessionManager
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import app.util4.orZero
import com.lorberix.mea.pegasus.api.OTPApi
import com.lorberix.mea.pegasus.api.PointsApi
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum
import mvp.MvpView
import app.flow2.WeakViewRef
import mvp2.BackNavigationWarningHost
import app.calnezo.CalneZoViewModel
import com.lorberix.mea.pegasus.ui.membership.calnezo.CalneZoState
import com.lorberix.mea.pegasus.ui.membership.calnezo.transferform.widgets.CalneZoRecipientInfoView
import com.renbefen.pegasus.R
import otp.BlockReasonMessageFactory
import otp.OtpFlowType
import otp.OtpModel
import otp.CalneZoParameters

class CalneZoFormFragment2 : BaseDialogPresenter<CalneZoFormView>() {

    /**
     * Super is always called first. The view only gets the result when resultCode is exactly
     * "OKAY".
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        if (resultCode == "OKAY") {
            getView().handleActivityResult(requestCode, data)
        }
    }

    companion object {
        private fun createHelper(): BlockReasonMessageFactory {
            return BlockReasonMessageFactory()
        }
    }


    /**
     * Built on first use, which only happens in showOtpErrorModal.
     */
    private val helper: BlockReasonMessageFactory by lazy { createHelper() }

    /**
     * The parent presenter is cast on every access. A parent of any other type throws
     * ClassCastException.
     */
    val calneZoPresenter: CalneZoViewModel
        get() {
            return super.getParentPresenter() as CalneZoViewModel
        }

    @Subscribe
    fun onCheckCalneZoEligibilityResponse(response: CheckCalneZoEligibilityResponse) {
        // A non-null transferErrorReason means the transfer is refused. The progress dialog is
        // dismissed here because no further request follows.
        val message = response.transferErrorReason
        if (message != null) {
            progressDialog.dismiss()
            getView().showInlineMessage(TranslatableString(message))
            AnalyticsTracker.trackEvent("Inline Message", TranslatableString(message).key.orEmpty())
        } else {
            // Transfer is allowed: send a verification code to the member's phone
            SessionManager.getMemberContact()
                ?.phone
                ?.toModel()
                ?.also { phone ->
                    val email = SessionManager.getMemberDocuments()?.getEmail()
                    // The Elvis branch runs only when the contact, its phone or the converted
                    // model is null, because also returns the non-null phone. In that case no OTP
                    // is requested and the dialog is closed so it does not stay open.
                    executeRequest(
                        RetrofitProvider.getApi(OTPApi::class).sendMemberOtpCode(
                            SendMemberOtpRequest(phone, email)
                        ),
                        "REQUEST_TAG_SEND_POINT_TRANSFER_OTP"
                    )
                } ?: progressDialog.dismiss()
        }
    }

    @Subscribe
    fun onSendOtpCodeResponse(response: SendMemberOtpResponse) {
        // The dialog is dismissed before branching. Any nextStep other than BLOCK or VERIFICATION
        // does nothing further.
        this.progressDialog.dismiss()
        when (response.nextStep) {
            VerificationNextStepEnum.BLOCK -> {
                showOtpErrorModal(VerificationBlockDetails(response.blockDetails))
            }
            VerificationNextStepEnum.VERIFICATION -> {
                showOtpVerificationModal(response.verificationDetails)
            }
            else -> {
            }
        }
    }

    /**
     * Generics are erased, so this cast is not checked at runtime against the type argument.
     */
    @Suppress("UNCHECKED_CAST")
    fun bindRecipientInfoView(recipientInfoView: CalneZoRecipientInfoView) {
        recipientInfoView.initPhoneNumberView(
            this.getView().generalDialogBuilder,
            this.presenter as WeakViewRef<BackNavigationWarningHost>
        )
    }

    /**
     * Both values use the same grey regular style as the body text around them.
     */
    fun buildLimitResetInfo(min: String, max: String): ParametricLocalizedTextModel {
        return ParametricLocalizedTextModel(
            R.string.pegasusPlus_calneZo_limitReset_informationText,
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase, listOf(
                ParametricTextStylePair(min, textStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase),
                ParametricTextStylePair(max, textStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase)
            )
        )
    }

    /**
     * A null timer is shown as "0" through orZero. The time-unit label follows it, and both are
     * bold.
     */
    fun buildOtpExpirationModal(timer: Int?): ParametricLocalizedTextModel {
        return ParametricLocalizedTextModel(
            R.string.pegasusPlus_calneZo_otpVerificationModal_expiration_informationText,
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            listOf(
                ParametricTextStylePair(
                    timer.orZero().toString(),
                    textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                ),
                ParametricTextStylePair(
                    textId = R.string.pegasusPlus_calneZo_otpVerificationModal_expirationTimeUnit_label,
                    textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                )

            )
        )
    }

    /**
     * The helper picks the invalid-code or send-limit text from blockDetails, so the first message
     * changes with the block reason.
     */
    fun showOtpErrorModal(blockDetails: VerificationBlockDetails?) {
        val text = TextUIModel(
            localizedTextModel = this.helper.createBlockReasonMessage(
                blockDetails,
                R.string.pegasusPlus_calneZo_otpVerificationErrorModal_invalidCode_informationText,

                R.string.pegasusPlus_calneZo_otpVerificationErrorModal_sendCodeLimitReached_informationText
            )
        )

        // A null remainingTime is passed as an empty string and parsed with ":" as the separator.
        this.calneZoPresenter.setState(
            CalneZoState.FlowCompletionPageInitial(
                FlowCompletionUIModel(
                    screenTitle =
                    TextUIModel(
                        resId = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_screen_title
                    ),
                    title = TextUIModel(
                        resId = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_title
                    ),
                    firstMessage =  text,
                    secondMessage = TextUIModel(
                        resId = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_retryTransfer_informationText
                    ),
                    image = ImageUiModel(
                        resId = R.drawable.v2_ic_detailed_x_large_warning
                    ),
                    primaryActionButtonDetails = FlowActionButtonUIModel(
                        text = LocalizedStrings.resString(R.string.pegasusPlus_calneZo_otpVerificationErrorModal_returnToPointDetails_button)
                    ),
                    remainingTimeInSeconds = TimeUtils.parseHoursMinutesToSeconds(
                        blockDetails?.remainingTime.orEmpty(),
                        ":"
                    ),
                    flowCompletionSource = FlowCompletionSource.POINT_TRANSFER
                )
            )
        )
    }

    fun showOtpVerificationModal(verificationDetails: VerificationDetails?) {
        // The dialog was already dismissed by the caller, so a null value simply leaves the state
        // unchanged.
        if (verificationDetails == null) return
        val ffMemberEmail = verificationDetails.ffMemberEmail
        val ffMemberPhone = verificationDetails.ffMemberPhone
        val phoneNumber = if (ffMemberPhone != null) {
            PhoneNumber(phoneNumber = ffMemberPhone)
        } else null
        // A null or empty email selects SMS only. Any other value adds mail as well.
        val target = if (ffMemberEmail.isNullOrEmpty()) OtpFlowType.POINT_TRANSFER_SMS_ONLY else OtpFlowType.POINT_TRANSFER_SMS_WITH_MAIL
        // Read again so the OTP page carries the amount and recipient entered in the form. The
        // transfer can then go ahead after the code is verified.
        val formInfo = this.getView().getFormInfo()
        // previousState is set only when the current state is TransferFormPageInitial. Otherwise
        // as? yields null. The code length is fixed at 6 characters, and a null timer becomes 0
        // minutes.
        calneZoPresenter.setState(CalneZoState.OtpPageInitial(uiModel = OtpModel(
                timeInMinutes = (verificationDetails.timer.orZero()),
                type = target,
                contactInfo = ContactInfo2(email = ffMemberEmail, phoneNumber = phoneNumber),
                timerInfoTextModel = buildOtpExpirationModal(
                    (verificationDetails.timer)
                ),
                inputFieldHint = R.string.pegasusPlus_calneZo_otpVerificationModal_otpInputField_placeholder,
                inputFieldMinLength = 6,
                inputFieldMaxLength = 6,
                flowSpecificParameters = CalneZoParameters(
                    pointAmount = formInfo.pointAmount,
                    recipientName = formInfo.receiverName,
                    recipientSurname = formInfo.receiverSurname,
                    recipientPhoneNumber = formInfo.receiverId
                ),
                resendButtonDisableLimit = 60
            ), screenTitle = LocalizedStrings.resString(R.string.pegasusPlus_calneZo_otpVerification_screen_title), previousState =

            (calneZoPresenter.state.value as? CalneZoState.TransferFormPageInitial)
            )
        )
    }

    fun submitCalneZo() {
        val formInfo = this.getView().getFormInfo()
        // When the check is disabled, no request is sent, but the analytics event below is still
        // tracked.
        if (this.getView().isEligibilityCheckEnabled()) {
            // Text that is not a number becomes 0.0. For example, "1500" gives 1500.0 and "abc"
            // gives 0.0.
            val pointAmount = formInfo.pointAmount.toDoubleOrNull() ?: 0.0
            val request = CheckCalneZoEligibilityRequest(
                pointAmount, formInfo.receiverId, formInfo.receiverName,
                formInfo.receiverSurname
            )
            executeRequest(
                RetrofitProvider
                    .getApi(PointsApi::class).checkCalneZoEligibility(
                    request
                ), "REQUEST_TAG_CHECK_POINT_TRANSFER_ELIGIBILITY"
            )
        }
        AnalyticsTracker.trackEvent("Form", "BolPoints Send Button")
    }
}
