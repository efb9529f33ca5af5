/*
 * Holds everything the locked-user dialog needs apart from its changing state: drawable and string
 * resource ids, close-icon tint options and the two click callbacks.
 */
package app.lockeduser

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.renbefen.pegasus.R

import app.expandable.options.PgsIconOptions
import app.model3.VerificationBlockDetails
import app.theme.ColorPalette

/**
 * Only blockDetails, onClickResendButton and onClickCloseButton lack defaults, so callers must
 * supply them; every resource id can be overridden to reuse the layout with other texts.
 * onClickCloseButton is required even though the close button is hidden by default.
 */
data class LockedUserRetryParams(
    val showCloseButton: Boolean = false,
    @DrawableRes val closeIcon: Int = R.drawable.v2_ic_line_x_small_cross,
    @DrawableRes val icon: Int = R.drawable.v2_ic_detailed_x_large_warning,
    @StringRes val titleResId: Int = R.string.pegasusPlus_deletePnr_otpVerificationErrorModal_title,
    val blockDetails: VerificationBlockDetails,
    @StringRes val counterResId: Int = R.string.pegasusPlus_deletePnr_otpVerificationErrorModal_sendAgain_informationText,
    @StringRes val invalidCodeLimitReachedResId: Int = R.string.pegasusPlus_deletePnr_otpVerificationErrorModal_invalidCode_informationText,
    @StringRes val sendCodeLimitReachedResId: Int = R.string.pegasusPlus_deletePnr_otpVerificationErrorModal_sendCodeLimitReached_informationText,
    @StringRes val buttonResId: Int = R.string.pegasusPlus_deletePnr_otpVerificationErrorModal_sendAgain_button,
    val closeIconOptions: PgsIconOptions = PgsIconOptions(drawableTint = ColorPalette.red),
    val onClickResendButton: () -> Unit,
    val onClickCloseButton: () -> Unit,
)
