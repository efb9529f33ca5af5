/*
 * Builds the styled text models for the sign-up and login screen. The bolbol login sentence is in
 * regular 13 grey, with its embedded login label styled in bold 13 grey. The jaldebex earning
 * title is in medium 14 grey and has no separately styled parts.
 */
package booking.signup

import com.renbefen.pegasus.R
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

fun createBolbolLoginInfo(): ParametricLocalizedTextModel? =
    ParametricLocalizedTextModel(
        R.string.bookingSignUpLogin_loginAndSignUp_bolbolLogin_text,
        R.style.PGSTextAppearance_RobotoRegular_13_GreyBase,
        listOf(
            ParametricTextStylePair(
                textId = R.string.bookingSignUpLogin_loginAndSignUp_login_label,
                textStyle = R.style.PGSTextAppearance_RobotoBold_13_GreyBase
            )
        )
    )

fun createJaldebexEarningInfo(): ParametricLocalizedTextModel? =
    ParametricLocalizedTextModel(
        R.string.bookingSignUpLogin_jaldebexEarningField_title,
        R.style.PGSTextAppearance_RobotoMedium_14_GreyBase
    )
