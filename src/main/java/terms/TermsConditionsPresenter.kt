package terms

import app.base.dialog.BaseDialogPresenter
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

/**
 * Opens the rule pages the terms text links to and closes the screen with the member's approval
 * or rejection.
 */
class TermsConditionsPresenter : BaseDialogPresenter<TermsConditionsView>() {

    fun openGeneralRules() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_generalRules_url))
    }

    fun openPrivacyRules() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_privacy_url))
    }

    fun approve() {
        getView().finishWithResult(true)
    }

    fun reject() {
        getView().finishWithResult(false)
    }
}
