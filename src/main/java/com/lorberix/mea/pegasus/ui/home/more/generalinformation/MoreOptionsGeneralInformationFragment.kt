/*
 * Shows the presenter's information items in a vertical list separated by 1dp horizontal dividers,
 * followed by a header step. When the view is bound, the list is filled from presenter.items once,
 * and then setupHeader sets the localized toolbar title, shows the toolbar and writes the app
 * version into the versionNumber view. The screen passes a fixed screen-name constant as its
 * presenter data.
 */
package com.lorberix.mea.pegasus.ui.home.more.generalinformation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import analytics3.ScreenName
import app.cards2.DeviceInfo2
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MoreOptionsGeneralInformationBinding
import app.help.HelpScreen
import app.lifecycle2.FlagSource
import app.localization.LocalizedStrings
import app.moreoptions.InfoAdapter
import mvp.ToolbarHost
import mvp2.BackNavigationWarningHost
import app.flow2.ResourceUtils

@AndroidEntryPoint
class MoreOptionsGeneralInformationFragment :
    Hilt_MoreOptionsGeneralInformationFragment<
            BackNavigationWarningHost,
            HelpScreen,
            MoreOptionsGeneralInformationBinding
            >(), ToolbarHost, FlagSource {

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): MoreOptionsGeneralInformationBinding {
        // The parent ViewGroup is not used; the binding is inflated on its own.
        return MoreOptionsGeneralInformationBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): HelpScreen {
        return HelpScreen()
    }

    override fun getLayoutResId(): Int =
        R.layout.fragment_more_options_general_information

    // Supplies this screen's ScreenName constant as the presenter data.
    override fun getPresenterData() = ScreenName.MORE_OPTIONS_GENERAL_INFORMATION_SCREEN

    override fun onViewBound() {
        with(binding.recyclerView) {
            // The items are read from the presenter once at bind time; later changes are not
            // observed.
            adapter = InfoAdapter(presenter.items)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SectionDividerDecoration(arrayOf(DividerConfig(ResourceUtils.getDrawable(R.drawable.divider_1dp_00000000_horizontal)))))
        }

        // Runs after the list is configured, while the fragment is attached, so requireContext
        // inside setupHeader has a context to return.
        setupHeader()
    }

    companion object Factory {
        fun create(): MoreOptionsGeneralInformationFragment {
            return MoreOptionsGeneralInformationFragment()
        }
    }

    fun setupHeader() {
        toolbarHost.setTitle2(LocalizedStrings.getString(R.string.general_moreOptions_generalInformationPage_screen_title))
            .setToolbarVisibleState(true)
        // The version string comes from DeviceInfo2; requireContext throws IllegalStateException
        // if the fragment is not attached when this runs.
        binding.versionNumber.text = DeviceInfo2.getAppVersion(requireContext())
    }

}
