/*
 * Parcelable state for one OTP screen: countdown length, flow type, contact target, input-field
 * rules and flow-specific extras. Some defaults are derived from earlier parameters at
 * construction. The helper methods sort flow types into account-settings first and second steps,
 * forgot-password, sign-up and signup-login groups.
 */
package otp

import android.os.Parcelable
import app.flow2.ResourceUtils
import app.flow2.TimeUtils
import app.model3.ContactInfo2
import com.renbefen.pegasus.R
import kotlinx.parcelize.Parcelize
import pegasus.parametric.text.ParametricLocalizedTextModel

/**
 * timeInSeconds defaults from timeInMinutes, and timeTitle defaults from timeInSeconds, because
 * Kotlin evaluates defaults in declaration order. Both are vars that are not recomputed later, so
 * a caller changing one must keep the other in step. Min and max input lengths read the same
 * resource by default, which fixes the code length.
 */
@Parcelize
data class OtpModel(
    val timeInMinutes: Int,
    val type: OtpFlowType,
    var contactInfo: ContactInfo2,
    var memberId: String? = null,
    var expired: Boolean = false,
    var timeInSeconds: Int = TimeUtils.minutesToSeconds(timeInMinutes),
    var timeTitle: String = TimeUtils.formatMinutesSeconds(timeInSeconds),
    val timerInfoTextModel: ParametricLocalizedTextModel? = null,
    val inputFieldHint: Int = R.string.general_hintText_label,
    val inputFieldMinLength: Int = ResourceUtils.getIntValue(R.integer.otp_code_length),
    val inputFieldMaxLength: Int = ResourceUtils.getIntValue(R.integer.otp_code_length),
    val flowSpecificParameters: OtpModel2? = null,
    val resendButtonDisableLimit: Int = 0,
    val enableAlphanumericInput: Boolean = false,
    var memberVerified : Boolean? = null,
) : Parcelable {

    fun isAccountSettingsFirstStep(): Boolean {
        return type == OtpFlowType.ACCOUNT_SETTINGS_FULL_NAME
                || type == OtpFlowType.ACCOUNT_SETTINGS_SMS_STEP_1
                || type == OtpFlowType.ACCOUNT_SETTINGS_MAIL_STEP_1
    }

    /**
     * The second steps include the directly-navigated variants of mail, SMS and foreign phone
     * number.
     */
    fun isAccountSettingsSecondStep(): Boolean {
        return type == OtpFlowType.ACCOUNT_SETTINGS_MAIL_STEP_2
                || type == OtpFlowType.ACCOUNT_SETTINGS_MAIL_STEP_2_DIRECTLY_NAVIGATED
                || type == OtpFlowType.ACCOUNT_SETTINGS_SMS_STEP_2
                || type == OtpFlowType.ACCOUNT_SETTINGS_SMS_STEP_2_DIRECTLY_NAVIGATED
                || type == OtpFlowType.ACCOUNT_SETTINGS_FOREIGN_PHONE_NUMBER_STEP_2
                || type == OtpFlowType.ACCOUNT_SETTINGS_FOREIGN_PHONE_NUMBER_STEP_2_DIRECTLY_NAVIGATED
    }

    fun isForgotPassword(): Boolean {
        return type == OtpFlowType.FORGOT_PASSWORD_MAIL
                || type == OtpFlowType.FORGOT_PASSWORD_SMS
    }

    fun isSignUp(): Boolean {
        return type == OtpFlowType.SIGN_UP_MAIL
                || type == OtpFlowType.SIGN_UP_SMS
    }

    /**
     * Matches only the SMS half of isSignupLogin.
     */
    fun isSignupLoginSms(): Boolean {
        return type == OtpFlowType.SIGNUP_LOGIN_SMS
    }

    fun isSignupLogin(): Boolean {
        return type == OtpFlowType.SIGNUP_LOGIN_SMS
                || type == OtpFlowType.SIGNUP_LOGIN_MAIL
    }
}
