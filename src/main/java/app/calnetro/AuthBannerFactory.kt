/*
 * Builds the authorization-code banner card, a membership login screen launched for a result, and
 * an OTP screen seeded from a send-OTP response. Text and button choices depend on isUserLoggedIn,
 * which reads SessionManager.memberSettings on every call, so the output reflects the session at
 * the moment it is built. buildOtpSheet hands its expiration text to buildExpirationInfo, and both
 * use the same fallback of 2 when the response has no timer.
 */
package app.calnetro

import api.dto.SendOtpByPnrNoResponse
import app.analytics.events.EventActionSource
import app.login.di.LoginBannerType
import app.login.di.LoginModel
import app.membership2.MembershipActivityConfig
import app.model3.ContactInfo2
import app.navigation5.ActivityNavigationEvent
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.common.otp.OtpActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.renbefen.pegasus.R
import flightdetails.infocard.FlightDetailsAnimatedBorderInfoCardOptions as AnimatedBorderInfoCardOptions
import otp.AddFlightParameters
import otp.OtpFlowType
import otp.OtpModel
import otp.PnrRestrictedParameters
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import app.session.SessionManager

class AuthBannerFactory {
    /**
     * A user counts as logged in when member settings exist on the session, and this is checked
     * again on every call rather than cached.
     */
    fun isUserLoggedIn() = SessionManager.memberSettings != null

    /**
     * Logged-in users get the private-information text with one argument. Guests get the
     * public-information text, with the login phrase and then the authorization-code phrase as its
     * two arguments, in that order.
     */
    fun getAuthBannerText(): String = if (isUserLoggedIn()) {
        LocalizedStrings.getString(
            R.string.general_authBanner_privateInformation_text,
            LocalizedStrings.getString(R.string.general_authBanner_authorizationCode_text)
        )
    } else {
        LocalizedStrings.getString(
            R.string.general_authBanner_publicInformation_text,
            LocalizedStrings.getString(R.string.general_authBanner_publicInformation_login_text),
            LocalizedStrings.getString(R.string.general_authBanner_authorizationCode_text)
        )
    }

    fun buildAuthBanner(
        onPrimaryButtonClicked: () -> Unit,
        onSecondaryButtonClicked: () -> Unit,
    ): AnimatedBorderInfoCardOptions {
        val title = LocalizedStrings.getString(R.string.general_authBanner_title)
        val description = getAuthBannerText()
        val primaryButtonText = LocalizedStrings.getString(R.string.general_authBanner_sendAuthorizationCode_button)
        // Starts as the login label and is set to null below when a session exists, while the
        // secondary callback is passed unchanged either way.
        var secondaryButtonText: String? = LocalizedStrings.getString(R.string.general_logIn_button)
        val onPrimaryClick = onPrimaryButtonClicked
        val onSecondaryClick = onSecondaryButtonClicked

        if (isUserLoggedIn()) {
            secondaryButtonText = null
        }

        // The unnamed false is the third positional argument, so the argument order here must keep
        // matching the options constructor.
        return AnimatedBorderInfoCardOptions(
            titleText = title,
            descriptionText = description,
            false,
            primaryButtonText = primaryButtonText,
            secondaryButtonText = secondaryButtonText,
            onPrimaryButtonClicked = onPrimaryClick,
            onSecondaryButtonClicked = onSecondaryClick
        )
    }


    /**
     * Opens the membership screen for a result in login mode, with sign-up offered and a
     * PNR-restricted banner type and action source.
     */
    fun buildLoginSheet(): ActivityNavigationEvent {
        return MembershipActivity.createConfig(
            isForResult = true,
            configData = MembershipActivityConfig(
                membershipLoginPageConfigPending = true,
                loginMode = LoginModel(
                    showSignUpOption = true,
                    bannerText = R.string.torreNor_authBanner_loginAndSignUp_information_text,
                    bannerTitleId = null,
                    headerTextId = R.string.giftCard_loginAndSignUp_phoneNumber_label,
                    loginPageStyle = R.string.giftCard_loginAndSignUp_screen_title,
                    loginBannerType = LoginBannerType.PNR_RESTRICTED,
                ),
                actionSource = EventActionSource.PNR_RESTRICTED
            )
        ).apply {
            // Fixed request code attached to the event, which the code handling the result must
            // compare against.
            requestCode = 65504
        }
    }

    fun buildOtpSheet(
        otpApiResponse: SendOtpByPnrNoResponse,
        pnrNo: String,
        surname: String,
        type: OtpFlowType,
    ): ActivityNavigationEvent {
        // Falls back to 2 when the response has no timer. buildExpirationInfo repeats the same
        // fallback, so a null timer shows 2 both as the resend timer and in the expiration text.
        val expirationBoundryInMinutes = otpApiResponse.timer ?: 2
        val contactInfo = ContactInfo2()
        val paramsPnrId = otpApiResponse.pnrId
        val paramsEmail = otpApiResponse.email
        val paramsPhoneNumber = otpApiResponse.phoneNumber

        // ADD_FLIGHT uses AddFlightParameters with null in its second slot. Every other flow type
        // uses PnrRestrictedParameters with the same id, contact fields, surname and PNR number.
        val flowParameters = if (type == OtpFlowType.ADD_FLIGHT) {
            AddFlightParameters(paramsPnrId, null, paramsEmail, paramsPhoneNumber, surname, pnrNo)
        } else {
            PnrRestrictedParameters(paramsPnrId, paramsEmail, paramsPhoneNumber, surname, pnrNo)
        }
        return OtpActivity.buildIntent(
            OtpModel(
                resendTimer = expirationBoundryInMinutes,
                type = type,
                contactInfo = contactInfo,
                expirationInfo = buildExpirationInfo(otpApiResponse.timer),
                otpValidationPlaceholderId = R.string.bolPuan_membership_otpValidationPlaceholder_label,
                maxInputLength = 50,
                flowParameters = flowParameters,
                autoReadOtpTimeoutSeconds = 60,
                adMediaLoggingEnabled = true,
            )
        )
    }

    /**
     * Builds a main text with two bold parameters: the timer number as literal text, followed by
     * the localized time-unit label. For example, timer 5 yields "5" plus the unit string, and
     * null yields "2".
     */
    fun buildExpirationInfo(timer: Int?): ParametricLocalizedTextModel {
        val expirationText = "${timer ?: 2}"
        val dataList = listOf(
            ParametricTextStylePair(
                textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase,
                derivedText = expirationText
            ),
            ParametricTextStylePair(
                textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase,
                textId = R.string.general_authModal_authCodeExpirationTimeUnit_label
            )
        )
        return ParametricLocalizedTextModel(
            mainTextId = R.string.general_authModal_authCodeExpirationInformation_text,
            mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            parametricPairList = dataList
        )
    }
}
