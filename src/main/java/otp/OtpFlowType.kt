package otp

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renbefen.pegasus.R
import kotlinx.parcelize.Parcelize

/** Which flow asked for a one-time code: the screen reads it to choose its texts, request and next step. */
@Parcelize
enum class OtpFlowType : Parcelable {
    ACCOUNT_SETTINGS_FOREIGN_PHONE_NUMBER_STEP_2,
    ACCOUNT_SETTINGS_FOREIGN_PHONE_NUMBER_STEP_2_DIRECTLY_NAVIGATED,
    ACCOUNT_SETTINGS_FULL_NAME,
    ACCOUNT_SETTINGS_MAIL_STEP_1,
    ACCOUNT_SETTINGS_MAIL_STEP_2,
    ACCOUNT_SETTINGS_MAIL_STEP_2_DIRECTLY_NAVIGATED,
    ACCOUNT_SETTINGS_SMS_STEP_1,
    ACCOUNT_SETTINGS_SMS_STEP_2,
    ACCOUNT_SETTINGS_SMS_STEP_2_DIRECTLY_NAVIGATED,
    ADD_FLIGHT,
    DELETE_PAST_FLIGHT,
    FORGOT_PASSWORD_MAIL,
    FORGOT_PASSWORD_SMS,
    GIFT_CARD_MAIL_ONLY,
    GIFT_CARD_SMS_ONLY,
    GIFT_CARD_SMS_WITH_MAIL,
    PNR_RESTRICTED,
    POINT_TRANSFER_SMS_ONLY,
    POINT_TRANSFER_SMS_WITH_MAIL,
    SIGNUP_LOGIN_MAIL,
    SIGNUP_LOGIN_SMS,
    SIGN_UP_MAIL,
    SIGN_UP_SMS;

    /** The login flows a forgot-password code was asked from, set before the code screen opens. */
    var semiForcedLoginFlow: Boolean = false
    var passengerInfoLoginFlow: Boolean = false
    var restrictedPnrFlow: Boolean = false

    /**
     * The key of the presenter that checks this flow's code in the code screen's presenter map;
     * the sign-up and sign-up/login flows share the member code presenter.
     */
    val presenterKey: String
        get() = when {
            name.startsWith("ACCOUNT_SETTINGS") -> "ACCOUNT_SETTINGS"
            name.startsWith("FORGOT_PASSWORD") -> "FORGOT_PASSWORD"
            name.startsWith("GIFT_CARD") -> "GIFT_CARD"
            name.startsWith("POINT_TRANSFER") -> "POINT_TRANSFER"
            this == ADD_FLIGHT || this == DELETE_PAST_FLIGHT || this == PNR_RESTRICTED -> name
            else -> "MEMBER_CODE"
        }

    /**
     * The line telling where the code went: the sign-up flows give the minutes the code lasts, the
     * e-mail flows the masked address, the flows that send to both the masked phone number and
     * address (two arguments), the others the masked phone number.
     */
    @get:StringRes
    val infoText: Int
        get() = when {
            this == SIGN_UP_SMS || this == SIGN_UP_MAIL ->
                R.string.pegasusPlus_membership_signUpOtp_informationText
            name.endsWith("SMS_WITH_MAIL") ->
                R.string.pegasusPlus_membership_smsWithMailOtp_informationText
            name.contains("MAIL") && !name.contains("SMS") ->
                R.string.pegasusPlus_membership_mailOtp_informationText
            else -> R.string.pegasusPlus_membership_smsOtp_informationText
        }

    /** The code goes by e-mail alone; the other flows send it by SMS (some with a copy by e-mail). */
    private val isMailOnly: Boolean
        get() = name.contains("MAIL") && !name.contains("SMS")

    @get:StringRes
    val title: Int
        get() = if (isMailOnly) R.string.bolPuan_membership_mailOtpScreen_title
        else R.string.bolPuan_membership_smsOtpScreen_title

    @get:StringRes
    val description: Int
        get() = if (isMailOnly) R.string.bolPuan_membership_mailOtpScreen_description_label
        else R.string.bolPuan_membership_smsOtpScreen_description_label

    @get:DrawableRes
    val iconResId: Int
        get() = if (isMailOnly) R.drawable.ic_small_filled_mail else R.drawable.ic_small_filled_phone

    @get:StringRes
    val resendButtonText: Int
        get() = R.string.bolPuan_membership_smsOtpScreen_resendCode_button

    @get:StringRes
    val confirmButtonText: Int
        get() = R.string.bolPuan_membership_smsOtpScreen_confirm_button

    @get:StringRes
    val inputLabel: Int
        get() = R.string.bolPuan_membership_otpValidationPlaceholder_label

    @get:StringRes
    val expiredErrorText: Int
        get() = R.string.bolPuan_membership_smsOtpScreen_timeUpError_message
}
