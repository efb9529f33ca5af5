/*
 * Builds and shows the gift card activation warning dialog, and turns one specific service error
 * code into that dialog. handleActivationError sits in an error path: returning true means it
 * handled the error, so the caller should skip its own handling.
 */
package app.giftcard

import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.renbefen.pegasus.R

import app.context.AppContextProvider
import app.dialog.ActionButtonDetails
import app.flow2.LoadingDisplay
import app.flow2.SpannableTextHelper
import app.localization.LocalizedStrings
import app.network3.ServiceError2

import mvp2.BackNavigationWarningHost

class GiftCardDialogs {

    fun showActivationWarning(view: BackNavigationWarningHost) {
        view.generalDialogBuilder.showInfoDialog { buildActivationWarningDialog(this) }
    }

    /**
     * The activation-time string is both the format argument of the message and the substring to
     * style, so it shows in bold inside otherwise regular body text.
     */
    private fun buildActivationWarningDialog(builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder =
            builder.setDialogTag("TAG_PAYMENT_GIFT_CARD_NOT_ACTIVATED")
                    .setTitle(LocalizedStrings.getString(R.string.giftCard_activationWarningModal_title))
                    .setMessage(SpannableTextHelper.styleSubstrings(AppContextProvider.getContext().applicationContext,
                            LocalizedStrings.getString(R.string.giftCard_activationWarningModal_information_text, LocalizedStrings.getString(R.string.giftCard_previewScreen_activationTime_text)),
                            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                            LocalizedStrings.getString(R.string.giftCard_previewScreen_activationTime_text) to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase))
                    .setPrimaryActionButtonDetails(ActionButtonDetails(-5, LocalizedStrings.getString(R.string.giftCard_activationWarningModal_ok_button)))

    fun handleActivationError(view: BackNavigationWarningHost?, loadingDialogHelper: LoadingDisplay, error: ServiceError2): Boolean {
        return if (error.errorCode == "ERR_P90") {
            // Dismissed even when the view is gone, so the loading indicator does not stay up; the
            // error still counts as handled.
            loadingDialogHelper.dismiss()
            if (view != null) {
                showActivationWarning(view)
            }
            true
        } else {
            false
        }
    }
}
