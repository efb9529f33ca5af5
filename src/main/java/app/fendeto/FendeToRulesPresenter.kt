/*
 * Presents the collaboration rules text for a dialog and opens the rules page from it.
 * showCollaborationRules formats the rules sentence with the examine string as its argument,
 * styles that same string in bold, and passes both to TextSpans.setLinks. The callback it passes
 * calls openCollaborationRulesUrl.
 */
package app.fendeto

import app.base.dialog.BaseDialogPresenter
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost

class FendeToRulesPresenter : BaseDialogPresenter<BackNavigationWarningHost>() {

    fun showCollaborationRules(textView: PGSTextView) {
        val collaborationRulesWithLink = LocalizedStrings.getString(R.string.pegasusPlus_fendeToConversion_collaborationRules_text,
            LocalizedStrings.getString(R.string.pegasusPlus_fendeToConversion_collaborationRules_examine_text))

        val spannableArray = arrayOf<CharSequence>(
            TextSpans.styledText(
                textView.context,
                LocalizedStrings.getString(R.string.pegasusPlus_fendeToConversion_collaborationRules_examine_text),
                R.style.PGSTextAppearance_RobotoBold_13_GreyBase)
        )

        TextSpans.setLinks(collaborationRulesWithLink, textView, spannableArray) {
            openCollaborationRulesUrl()
        }
    }

    fun openCollaborationRulesUrl() {
        // The URL is itself a localized string resource, handed to the view to open.
        getView().openUrl(
            LocalizedStrings.getString(R.string.pegasusPlus_fendeToConversion_collaborationRules_url)
        )
    }

}
