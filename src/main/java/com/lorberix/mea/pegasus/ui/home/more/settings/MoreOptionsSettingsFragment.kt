/*
 * Settings screen fragment that shows a list of settings items and opens language and currency
 * bottom-sheet dialogs. When the view is bound it builds both dialogs, fills the list with the
 * presenter's settings items, and then starts observing. Presenter LiveData opens the dialogs, and
 * picks made in them go to the presenter or to CurrencyHelper. A SELECTED event on
 * CurrencyHelper.events rebuilds the list. initDialogs must run before observeViewModel, because
 * the observers use the lateinit dialogs.
 */
package com.lorberix.mea.pegasus.ui.home.more.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.moreoptions.ContactUsAdapter
import app.localization.LocalizationHelper
import app.localization.LocalizedStrings
import app.settings.currency.CurrencyBottomSheetDialog
import settings.LanguageBottomSheetDialog
import app.settings.currency.SettingsViewModel
import app.ui.binding.MoreOptionsSettingsBinding
import analytics3.ScreenName
import currency2.CurrencyEvent
import currency2.CurrencyEventType
import currency2.CurrencyHelper
import currency.CurrencyUIModel
import mvp2.BackNavigationWarningHost
import com.renbefen.pegasus.R

class MoreOptionsSettingsFragment : Hilt_MoreOptionsSettingsFragment<BackNavigationWarningHost, SettingsViewModel, MoreOptionsSettingsBinding>() {
    companion object Factory {
        fun newInstance() = MoreOptionsSettingsFragment()
    }

    /**
     * Assigned in initDialogs during onViewBound, so reading either dialog earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var languageDialog: LanguageBottomSheetDialog
    lateinit var currencyDialog: CurrencyBottomSheetDialog
    /**
     * Lazy, so one adapter is created on first use and then reused each time updateAdapterItems
     * replaces its items.
     */
    val adapter by lazy { createAdapter() }

    override fun getLayoutResId() = R.layout.fragment_more_options_settings

    override fun createPresenter(): SettingsViewModel = SettingsViewModel()
    override fun getPresenterData() = ScreenName.MORE_OPTIONS_SETTINGS_SCREEN
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MoreOptionsSettingsBinding.inflate(inflater, container, false)

    override fun onViewBound() {
        initDialogs()
        setupRecyclerView()
        observeViewModel()
    }

    fun initDialogs() {
        val lang = LocalizationHelper.getCurrentLanguageTag()
        // The current language tag is read once, when the dialog is built, and the dialog's pick
        // callback goes to onLanguageSelected.
        languageDialog = LanguageBottomSheetDialog(requireContext(), lang) { onLanguageSelected(it) }
        currencyDialog = CurrencyBottomSheetDialog(requireContext()) { onCurrencySelected(it) }
    }

    private fun onLanguageSelected(language: String) {
        presenter.changeLanguage(language, requireContext())
        presenter.trackLanguageSelection(language)
    }

    private fun onCurrencySelected(selectedCurrency: String) {
        // The list is not refreshed here. It is rebuilt when CurrencyHelper.events emits a
        // SELECTED event.
        CurrencyHelper.setSelectedCurrency(selectedCurrency)
        presenter.trackCurrencySelection(selectedCurrency)
    }

    private fun setupRecyclerView() {
        toolbarHost
            .setTitle2(LocalizedStrings.getString(R.string.general_moreOptions_settingsPage_screen_title))
            .setToolbarVisibleState(true)

        with(binding.settingsList) {
            adapter = this@MoreOptionsSettingsFragment.adapter
            // The items are set before the layout manager is assigned. Both are in place before
            // this method returns.
            updateAdapterItems()
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun createAdapter() = ContactUsAdapter()

    private fun observeViewModel() {
        presenter.getCurrencyList().observe(viewLifecycleOwner) { currencies ->
            showCurrencyDialog(currencies)
        }

        presenter.getRestartRequested().observe(viewLifecycleOwner) { restartRequested ->
            showLanguageDialog(restartRequested)
        }

        // Unlike the LiveData observers above, this subscription is not tied to
        // viewLifecycleOwner. Its Disposable is handed to addDisposable.
        CurrencyHelper.events.subscribe {
            onSelectionChanged(it)
        }.addDisposable()
    }

    private fun showCurrencyDialog(currencies: List<CurrencyUIModel>) = with(currencyDialog) {
        submitCurrencies(currencies)
        show()
    }

    /**
     * Shown on each emission of getRestartRequested.
     */
    private fun showLanguageDialog(restartRequested: Boolean) = languageDialog.show()

    /**
     * Only SELECTED rebuilds the list, and every other event type falls through to Unit.
     */
    private fun onSelectionChanged(it: CurrencyEvent) = when (it.state) {
        CurrencyEventType.SELECTED -> updateAdapterItems()
        else -> Unit
    }

    /**
     * Replaces the whole item list with a freshly built one from the presenter on each call.
     */
    fun updateAdapterItems() = adapter.setItems(presenter.buildSettingsItems())

}
