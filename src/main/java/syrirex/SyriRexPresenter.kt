/*
 * Presenter that supplies a fixed set of localized buttons, each pairing a title with an action
 * that asks the view to open a localized URL. Titles are resolved once, when the presenter is
 * built. URLs are looked up each time a button's action runs.
 */
package syrirex

import app.base.dialog.BaseDialogPresenter
import app.localization.LocalizedStrings
import app.moreoptions.ApiServiceLocator
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost

class SyriRexPresenter : BaseDialogPresenter<BackNavigationWarningHost>() {

    /**
     * The actions are bound references to this presenter's private methods, so getView() is called
     * only when a button is invoked, not when this list is built.
     */
    val buttons = listOf(
        ApiServiceLocator(
            title = LocalizedStrings.getString(R.string.general_syriRex_informationCentre_button),
            action = ::navigateToCovidInformationCenterPage
        ),
        ApiServiceLocator(
            title = LocalizedStrings.getString(R.string.general_syriRex_requirements_button),
            action = ::navigateToRequirementsPage
        ),

        ApiServiceLocator(
            title = LocalizedStrings.getString(R.string.general_syriRex_allowedCountries_button),
            action = ::navigateToAllowedCountriesPage
        ),

        ApiServiceLocator(
            title = LocalizedStrings.getString(R.string.general_syriRex_precautions_button),
            action = ::navigateToPrecautionsPage
        ),

        ApiServiceLocator(
            title = LocalizedStrings.getString(R.string.general_syriRex_domesticFlightsInformation_button),
            action = ::navigateToDomesticFlightsInformationPage
        )
    )

    /**
     * Each navigate method reads its URL string fresh and hands it to the view's openUrl.
     */
    private fun navigateToAllowedCountriesPage() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_syriRex_allowedCountries_url))
    }

    private fun navigateToCovidInformationCenterPage() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_syriRex_informationCentre_url))
    }

    private fun navigateToDomesticFlightsInformationPage() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_syriRex_domesticFlightsInformation_url))
    }

    private fun navigateToPrecautionsPage() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_syriRex_precautions_url))
    }

    private fun navigateToRequirementsPage() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_syriRex_requirements_url))
    }
}
