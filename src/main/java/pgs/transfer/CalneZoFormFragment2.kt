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
import app.events.EventSubscriber
import app.flow.ui.FlowActionButtonUIModel
import app.flow.ui.FlowCompletionSource
import app.flow.ui.FlowCompletionUIModel
import app.flow2.TimeUtils
import app.localization.LocalizedStrings
import app.model3.ContactInfo2
import app.model3.InlineMessageAnalyticsModel
import app.model3.OtpBlockInfo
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
import com.lorberix.mea.pegasus.core.util.NavigationHelper
import com.lorberix.mea.pegasus.ui.membership.calnezo.CalneZoPresenter
import com.lorberix.mea.pegasus.ui.membership.calnezo.CalneZoState
import com.lorberix.mea.pegasus.ui.membership.calnezo.transferform.widgets.CalneZoRecipientInfoView
import com.renbefen.pegasus.R
import otp.BlockReasonMessageFactory
import otp.OtpFlowType
import otp.OtpModel
import otp.CalneZoParameters

/**
 * Drives the transfer form: eligibility check, then OTP send, then either the OTP page or the
 * block page.
 */
class CalneZoFormFragment2 : BaseDialogPresenter<CalneZoFormView>() {

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        // Only the "OKAY" result code reaches the view; any other result is handled by the base
        // class alone.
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
     * Created on first use, so it is only built once a block page is shown.
     */
    private val helper: BlockReasonMessageFactory by lazy { createHelper() }

    val presenter: CalneZoPresenter
        get() {
            // Throws ClassCastException if the parent presenter is of any other type.
            return super.getParentPresenter() as CalneZoPresenter
        }

    @EventSubscriber
    fun onCheckCalneZoEligibilityResponse(response: CheckCalneZoEligibilityResponse) {
        // A non-null reason stops the flow here: no OTP is requested and the reason is shown
        // inline.
        val message = response.transferErrorReason
        if (message != null) {
            progressDialog.dismiss()
            getView().showInlineMessage(message)
            AnalyticsTracker.trackEvent("Inline Message", InlineMessageAnalyticsModel(message).label)
        } else {
            // Transfer is allowed: send a verification code to the member's phone
            SessionManager.getMemberContact()
                ?.phone()
                ?.toModel()
                ?.also { phone ->
                    val email = SessionManager.getMemberDocuments()?.email
                    // Sent only when the member has a phone that converts to a model; otherwise no
                    // request is made. Email may be null.
                    executeRequest(
                        (RetrofitProvider.getApi(OTPApi::class) as OTPApi).sendMemberOtpCode(
                            SendMemberOtpRequest(phone, email)
                        ),
                        "REQUEST_TAG_SEND_POINT_TRANSFER_OTP"
                    )
                }
        }
    }

    @EventSubscriber
    fun onSendOtpCodeResponse(response: SendMemberOtpResponse) {
        // Dismissed before branching, so next-step values other than BLOCK and VERIFICATION only
        // close the progress dialog.
        this.progressDialog.dismiss()
        when (response.nextStep) {
            VerificationNextStepEnum.BLOCK -> {
                showOtpErrorModal(response.blockDetails)
            }
            VerificationNextStepEnum.VERIFICATION -> {
                showOtpVerificationModal(response.verificationDetails)
            }
            else -> {
            }
        }
    }

    fun bindRecipientInfoView(recipientInfoView: CalneZoRecipientInfoView) {
        recipientInfoView.initPhoneNumberView(
            this.getView().generalDialogBuilder,
            this.getNavigationHelper() as NavigationHelper<MvpView>
        )
    }

    /**
     * min and max fill the string's placeholders in that order, both in the same grey style.
     */
    fun buildLimitResetInfo(min: String, max: String): ParametricLocalizedTextModel {
        return ParametricLocalizedTextModel(
            R.string.pegasusPlus_calneZo_limitReset_informationText,
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase, listOf(
                ParametricTextStylePair(min, style = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase),
                ParametricTextStylePair(max, style = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase)
            )
        )
    }

    /**
     * A null timer is shown as "0", followed by the bold time-unit label.
     */
    fun buildOtpExpirationModal(timer: Int?): ParametricLocalizedTextModel {
        return ParametricLocalizedTextModel(
            R.string.pegasusPlus_calneZo_otpVerificationModal_expiration_informationText,
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            listOf(
                ParametricTextStylePair(
                    timer.orZero().toString(),
                    style = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                ),
                ParametricTextStylePair(
                    textRes = R.string.pegasusPlus_calneZo_otpVerificationModal_expirationTimeUnit_label,
                    style = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                )

            )
        )
    }

    /**
     * Also runs with null details; the block reason text and duration then come from empty values.
     */
    fun showOtpErrorModal(blockDetails: VerificationBlockDetails?) {
        val text = TextUIModel(
            binding = this.helper.createBlockReasonMessage(
                OtpBlockInfo(blockDetails),
                R.string.pegasusPlus_calneZo_otpVerificationErrorModal_invalidCode_informationText,

                R.string.pegasusPlus_calneZo_otpVerificationErrorModal_sendCodeLimitReached_informationText
            )
        )

        this.presenter.setState(
            CalneZoState.FlowCompletionPageInitial(
                FlowCompletionUIModel(
                    screenTitle =
                    TextUIModel(
                        stringRes = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_screen_title
                    ),
                    title = TextUIModel(
                        stringRes = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_title
                    ),
                    description =  text,
                    hint = TextUIModel(
                        stringRes = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_retryTransfer_informationText
                    ),
                    image = ImageUiModel(
                        resId = R.drawable.v2_ic_detailed_x_large_warning
                    ),
                    primaryButton = FlowActionButtonUIModel(
                        label = LocalizedStrings.resString(R.string.pegasusPlus_calneZo_otpVerificationErrorModal_returnToPointDetails_button)
                    ),
                    duration = TimeUtils.parseHoursMinutesToSeconds(
                        blockDetails?.remainingTime.orEmpty(),
                        ":"
                    ),
                    source = FlowCompletionSource.POINT_TRANSFER
                )
            )
        )
    }

    fun showOtpVerificationModal(verificationDetails: VerificationDetails?) {
        // Null details leave the current state unchanged, so no OTP page appears.
        if (verificationDetails == null) return
        val ffMemberEmail = verificationDetails.ffMemberEmail
        val ffMemberPhone = verificationDetails.ffMemberPhone
        val phoneNumber = if (ffMemberPhone != null) {
            PhoneNumber(number = ffMemberPhone)
        } else null
        // A null or empty email selects the SMS-only flow.
        val target = if (ffMemberEmail.isNullOrEmpty()) OtpFlowType.POINT_TRANSFER_SMS_ONLY else OtpFlowType.POINT_TRANSFER_SMS_WITH_MAIL
        // Recipient data is read when the OTP response arrives, so it reflects the form at that
        // moment.
        val formInfo = this.getView().getFormInfo()
        // The code length is fixed at exactly 6 digits, and resend waits 60 seconds. fromPage is
        // null unless the current state is TransferFormPageInitial.
        presenter.setState(CalneZoState.OtpPageInitial(otpModel = OtpModel(
                timeInMinutes = (verificationDetails.timer.orZero()),
                flowType = target,
                contact = ContactInfo2(mail = ffMemberEmail, phoneNumber = phoneNumber),
                timerInfo = buildOtpExpirationModal(
                    (verificationDetails.timer)
                ),
                actionButtonText = R.string.pegasusPlus_calneZo_otpVerificationModal_otpInputField_placeholder,
                minOtpLength = 6,
                maxOtpLength = 6,
                flowSpecificData = CalneZoParameters(
                    pointAmount = formInfo.pointAmount,
                    receiverName = formInfo.receiverName,
                    receiverSurname = formInfo.receiverSurname,
                    receiverId = formInfo.receiverId
                ),
                resendTimeoutInSeconds = 60
            ), screenTitle = LocalizedStrings.resString(R.string.pegasusPlus_calneZo_otpVerification_screen_title), fromPage =

            (presenter.state.value as? CalneZoState.TransferFormPageInitial)
            )
        )
    }

    /**
     * With the eligibility check disabled, no request is sent from here.
     */
    fun submitCalneZo() {
        val formInfo = this.getView().getFormInfo()
        if (this.getView().isEligibilityCheckEnabled()) {
            // Non-numeric input is sent as 0.0; for example, "abc" becomes 0.0 and "1500" becomes
            // 1500.0.
            val pointAmount = formInfo.pointAmount.toDoubleOrNull() ?: 0.0
            val request = CheckCalneZoEligibilityRequest(
                pointAmount, formInfo.receiverId, formInfo.receiverName,
                formInfo.receiverSurname
            )
            executeRequest(
                (RetrofitProvider
                    .getApi(PointsApi::class) as PointsApi).checkCalneZoEligibility(
                    request
                ), "REQUEST_TAG_CHECK_POINT_TRANSFER_ELIGIBILITY"
            )
        }
        // Tracked on every press, whether or not a request was sent.
        AnalyticsTracker.trackEvent("Form", "BolPoints Send Button")
    }
}
