/*
 * Shows reissue success dialogs through a DialogManager, filling the builder it supplies with
 * localized text. Both dialogs use the same tag, success image and main-menu primary button, with
 * no secondary button. They differ in title and message.
 */
package app.payment2

import app.dialog.ActionButtonDetails
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.core.dialog.DialogManager
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.renbefen.pegasus.R

class ReissueResultDialogPresenter(
    private val dialogDelegate: DialogManager
) : ReissueResultView {
    override fun showReissueSuccessWithBarcodes(deletedAnyBarcode: Boolean) {
        val reissueDetail = LocalizedStrings.getString(R.string.manageMyBooking_successScreen_reissueDetail_label)
        val barcodeDeletion = LocalizedStrings.getString(
            R.string.manageMyBooking_successScreen_reissueDetail_barcodeDeletion_text)
        // Builds two lines. The first is the reissue detail, followed after a space by the
        // barcode-deletion text only when deletedAnyBarcode is true. The second is the cabin
        // baggage warning. listOfNotNull drops the null branch, so no stray space appears.
        val messages: List<String> = listOf(
            listOfNotNull(reissueDetail,
                if (deletedAnyBarcode) barcodeDeletion
                else
                    null).joinToString(" "),
            LocalizedStrings.getString(R.string.manageMyBooking_successScreen_cabinBaggageWarning_text)
        )
        // Inside the lambda, this is the builder the dialog manager passes in.
        dialogDelegate.showGeneralInteractiveDialog {
            buildReissueSuccessWithMessagesDialog(messages, this)
        }
    }

    override fun showReissueSuccess() {
        dialogDelegate.showGeneralInteractiveDialog {
            buildReissueSuccessDialog(this)
        }
    }

    private fun buildReissueSuccessDialog(builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        builder.setDialogTag("TAG_REISSUE_SUCCESS")
        builder.setTitle(LocalizedStrings.getString(R.string.manageMyBooking_openTicketSuccessScreen_label))
        builder.setMessage(LocalizedStrings.getString(R.string.manageMyBooking_openTicketsuccessScreen_reissueDetail_label))
        builder.setMainImageResId(R.drawable.ic_success)
        builder.setPrimaryActionButtonDetails(
            ActionButtonDetails(
                -6,
                LocalizedStrings.getString(R.string.general_goToMainMenu_button)
            )
        )
        // Clearing the secondary button leaves the main-menu button as the only action.
        return builder.setSecondaryActionButtonDetails(null)
    }

    private fun buildReissueSuccessWithMessagesDialog(
        messages: List<String>,
        builder: GeneralDialogFragment.Builder
    ): GeneralDialogFragment.Builder {
        builder.setDialogTag("TAG_REISSUE_SUCCESS")
        builder.setTitle(LocalizedStrings.getString(R.string.manageMyBooking_successScreenReissue_label))
        // Messages become separate lines: with deletedAnyBarcode false the text reads detail,
        // newline, warning; with true it reads detail, space, barcode text, newline, warning.
        builder.setMessage(messages.joinToString("\n"))
        builder.setMainImageResId(R.drawable.ic_success)
        builder.setPrimaryActionButtonDetails(
            ActionButtonDetails(
                -6,
                LocalizedStrings.getString(R.string.general_goToMainMenu_button)
            )
        )
        return builder.setSecondaryActionButtonDetails(null)
    }
}
