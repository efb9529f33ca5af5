/*
 * Exposes three help entries, each an ApiServiceLocator pairing a localized label with a private
 * action that asks the view to open the matching localized URL. Labels are resolved once, when the
 * presenter is constructed. URLs are resolved only when an entry's action runs.
 */
package app.help

import app.base.dialog.BaseDialogPresenter
import app.localization.LocalizedStrings
import app.moreoptions.ApiServiceLocator
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost

class HelpScreen : BaseDialogPresenter<BackNavigationWarningHost>() {

    val items = listOf(
        ApiServiceLocator(LocalizedStrings.getString(R.string.general_aboutUs_label), action = ::navigateToAboutUs),
        ApiServiceLocator(
            LocalizedStrings.getString(R.string.general_generalRules_label), action = ::navigateToGeneralRules),
        ApiServiceLocator(
            LocalizedStrings.getString(R.string.general_userGuide_label), action = ::navigateToUserGuide))

    private fun navigateToAboutUs() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_aboutUs_url))
    }

    private fun navigateToGeneralRules() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_generalRules_url))
    }

    private fun navigateToUserGuide() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_userGuide_url))
    }
}
