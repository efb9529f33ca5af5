/*
 * Backs the settings screen by building a language row and a currency row. Tapping the language
 * row raises a single-shot restart event. Tapping the currency row loads the currency list, which
 * is published through LiveData for the view to observe. changeLanguage applies a new locale and,
 * only if it actually changed, refreshes dependent components and then navigates to the splash
 * screen. Analytics helpers report the chosen currency or language.
 */
package app.settings.currency

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import app.connect.AppConnectManager
import app.destination.DestinationRepository
import app.events.SingleEventLiveData
import app.localization.LocalizationHelper
import app.localization.LocalizationUpdater
import app.localization.getString
import app.moreoptions.MoreOptionsIcon
import app.moreoptions.SettingsItem
import app.widget.WidgetUpdater
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import com.renbefen.pegasus.R
import currency.CurrencyUIModel
import currency2.CurrencyHelper
import mvp2.BackNavigationWarningHost

class SettingsViewModel : BaseDialogPresenter<BackNavigationWarningHost>() {
    private val currencies = MutableLiveData<List<CurrencyUIModel>>()
    /**
     * This is a single-event holder, so an observer that attaches later does not receive a request
     * that was already consumed.
     */
    private val restartRequested = SingleEventLiveData<Boolean>()

    /**
     * Despite its name, this only emits the event, and what gets shown is left to the observer.
     */
    private fun showLanguageModal() {
        restartRequested.setValue(true)
    }

    fun changeLanguage(languageTag: String, context: Context) {
        // The refresh steps below run only when LocalizationHelper reports a real change, so
        // picking the current language does nothing.
        val isChanged = LocalizationHelper.changeLanguage(languageTag, context)
        if (isChanged) {
            AppConnectManager.refreshLanguage()
            LocalizationUpdater.cancelRequest()
            DestinationRepository.setChanged(true)
            WidgetUpdater.refreshWidgets()
            // The navigation is sent last, after every dependent component has been refreshed for
            // the new language.
            getView().onNavigationEvent(
                SplashActivity.createNavigation()
            )
        }
    }

    fun getCurrencies() {
        // The loader is shown only when getCurrencies returns false. The callback dismisses it
        // whenever it runs and publishes the result only on success, so a failed load keeps the
        // previous list.
        if (!CurrencyHelper.getCurrencies { result, isSucceed, _ ->
                loadingScreenDisplayer.dismiss()
                if (isSucceed) {
                    currencies.setValue(result)
                }
            }) {
            loadingScreenDisplayer.show()
        }
    }

    fun getCurrencyList(): LiveData<List<CurrencyUIModel>> {
        return currencies
    }

    fun getCurrentLanguage(): String {
        val currentLanguage = LocalizationHelper.getCurrentLanguageTag()
        // Any other tag, such as "de", falls back to the Turkish label.
        return when (currentLanguage) {
            "tr" -> getString(R.string.general_TR_label)
            "en" -> getString(R.string.general_EN_label)
            else -> getString(R.string.general_TR_label)
        }
    }

    /**
     * The subtitles are read at build time, so the rows have to be rebuilt to show a new language
     * or currency.
     */
    fun buildSettingsItems(): List<SettingsItem> {
        val languageButton = SettingsItem(
            title = getString(R.string.general_moreOptions_settingsPage_languageSelection_button),
            icon = MoreOptionsIcon.IconRes(R.drawable.ic_filled_x_small_language),
            action = ::showLanguageModal,
            rightIcon = R.drawable.ic_line_tiny_change,
            subtitle = getCurrentLanguage()
        )

        // The action is getCurrencies, so a tap starts a load, and the list arrives later through
        // getCurrencyList.
        val currencyButton = SettingsItem(
            title = getString(R.string.general_moreOptions_settingsPage_currencySelection_button),
            icon = MoreOptionsIcon.IconRes(R.drawable.ic_filled_x_small_currency),
            action = ::getCurrencies,
            rightIcon = R.drawable.ic_line_tiny_change,
            subtitle = CurrencyHelper.selectedCurrency
        )

        return listOf(languageButton, currencyButton)
    }

    fun getRestartRequested(): SingleEventLiveData<Boolean> {
        return restartRequested
    }

    fun trackCurrencySelection(selectedCurrencyCode: String) {
        AnalyticsTracker.trackMoreSettings("Currency Selection", selectedCurrencyCode)
    }

    fun trackLanguageSelection(selectedLanguage: String) {
        // Any value other than "tr", such as "en" or "de", is tracked as "English".
        val language = if (selectedLanguage == "tr") "Turkish" else "English"
        AnalyticsTracker.trackMoreSettings("Language Selection", language)
    }
}
