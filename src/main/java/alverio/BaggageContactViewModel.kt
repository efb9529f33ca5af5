/*
 * Builds three contact menu entries, each pairing a localized title and icon with a method that
 * asks the dialog's view to open a localized URL. The list is filled when the presenter is
 * constructed, while getView() is reached only when an entry's action runs.
 */
package alverio

import app.base.dialog.BaseDialogPresenter
import app.localization.LocalizedStrings
import app.moreoptions.MoreOptionsIcon
import app.moreoptions.SettingsItem
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost

class BaggageContactViewModel : BaseDialogPresenter<BackNavigationWarningHost>(){

    /**
     * Titles are resolved once, at construction, not each time the list is read.
     */
    val contactItems = listOf(
        SettingsItem(
            title = LocalizedStrings.getString(R.string.general_contactInfo_reportLostBaggage_button),
            icon = MoreOptionsIcon.IconRes(R.drawable.v2_ic_filled_x_small_report_lost_baggage),
            action = ::navigateToLostBaggagePage
        ),
        SettingsItem(
            title = LocalizedStrings.getString(R.string.general_moreOptions_contactPage_contactUs_button),
            icon = MoreOptionsIcon.IconRes(R.drawable.v2_ic_filled_x_small_contact_us),
            action = ::navigateToContactUsPage
        ),
        SettingsItem(
            title = LocalizedStrings.getString(R.string.general_contactInfo_label),
            icon = MoreOptionsIcon.IconRes(R.drawable.v2_ic_filled_x_small_contact_info),
            action = ::navigateToContactInfoPage
        )
    )

    /**
     * Private, yet still invoked through the function reference stored in contactItems.
     */
    private fun navigateToContactUsPage() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_contactUs_url))
    }

    fun navigateToContactInfoPage() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_contactInfo_url))
    }

    fun navigateToLostBaggagePage() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_reportLostBaggage_url))
    }

}
