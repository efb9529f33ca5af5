/*
 * Displays the invitation limits of a UI model as a vertical block. bind builds the remaining
 * count and the total as two separately styled pieces joined into one text, and fills the labels
 * with translated strings. The error area is shown only when the model has an error message.
 */
package com.lorberix.mea.pegasus.ui.membership.invitation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import animation.getTranslatedText
import animation.setVisible
import app.ui.binding.LayoutBolbolInvitationLimitBinding
import com.renbefen.pegasus.R
import app.flow2.SpannableTextHelper
import invitation2.BolBolInvitationUIModel

class BolBolInvitationLimitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as the parent attaches the layout's children directly to this
     * LinearLayout.
     */
    private val binding = LayoutBolbolInvitationLimitBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun bind(uiModel: BolBolInvitationUIModel) {
        // The trailing space separates the two styled pieces, so a remaining limit of 3 and a
        // total of 5 read "3 / 5", with the 3 styled differently from the "/ 5".
        val styledRemaining = "${uiModel.remainingInvitationLimit} " to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
        val styledTotal = "/ ${uiModel.totalInvitationLimit}" to R.style.PGSTextAppearance_BodyText_RobotoBold_Grey600
        val remaining = SpannableTextHelper.concatStyled(context, styledRemaining, styledTotal)

        with(binding) {
            limitRemaining.text = getTranslatedText(uiModel.remainingInvitationLimitLabel)
            limitRemainingAmount.text = remaining
            limitInfo.text = getTranslatedText(uiModel.informationText)
            errorText.text = getTranslatedText(uiModel.invitationLimitErrorMessage)
            // A null message hides the error view rather than leaving an empty error showing.
            errorView.setVisible(uiModel.invitationLimitErrorMessage != null)
        }
    }
}
