/*
 * Lists the presenter's buttons in a vertical list separated by 1dp horizontal dividers, under a
 * toolbar titled for announcements. The screen passes a fixed screen-name constant as its
 * presenter data. All the work happens in onViewBound: the button list is passed to the adapter's
 * constructor once, then the toolbar title is set and the toolbar is shown. Nothing observes the
 * presenter, so the list shows the buttons as they were when the view was bound.
 */
package com.lorberix.mea.pegasus.ui.home.more.covidannouncements

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import analytics3.ScreenName
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import com.renbefen.pegasus.R
import syrirex.SyriRexPresenter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MoreOptionsCovidAnnouncementsBinding
import app.localization.LocalizedStrings
import app.moreoptions.InfoAdapter
import mvp.ToolbarHost
import mvp2.BackNavigationWarningHost
import app.flow2.ResourceUtils

@AndroidEntryPoint
class MoreOptionsCovidAnnouncementsFragment :
    Hilt_MoreOptionsCovidAnnouncementsFragment<
            BackNavigationWarningHost,
            SyriRexPresenter,
            MoreOptionsCovidAnnouncementsBinding
            >(), ToolbarHost {

    companion object Factory {
        fun create(): MoreOptionsCovidAnnouncementsFragment {
            return MoreOptionsCovidAnnouncementsFragment()
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): MoreOptionsCovidAnnouncementsBinding {
        // The parent argument is unused; the binding is inflated without attaching to it.
        return MoreOptionsCovidAnnouncementsBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): SyriRexPresenter {
        return SyriRexPresenter()
    }

    override fun getLayoutResId(): Int =
        R.layout.fragment_more_options_covid_announcements

    // Identifies this screen by its ScreenName constant when the presenter requests its data.
    override fun getPresenterData() = ScreenName.MORE_OPTIONS_COVID_ANNOUNCEMENTS_SCREEN

    override fun onViewBound() {
        with(binding.fragmentMoreOptionsCovidAnnouncementsRecyclerView) {
            // The buttons are read from the presenter once, at bind time, and passed straight to
            // the adapter's constructor.
            adapter = InfoAdapter(presenter.buttons)
            layoutManager = LinearLayoutManager(context)
            // The divider is a single DividerConfig wrapped in an array, the same arrangement the
            // other More Options lists use.
            addItemDecoration(SectionDividerDecoration(arrayOf(DividerConfig(ResourceUtils.getDrawable(R.drawable.divider_1dp_00000000_horizontal)))))
        }

        // The title is taken from the localized string table, and the toolbar is shown in the same
        // chained call.
        toolbarHost.setTitle2(LocalizedStrings.getString(R.string.general_moreOptions_covidAnnouncementsPage_screen_title))
            .setToolbarVisibleState(true)
    }

}
