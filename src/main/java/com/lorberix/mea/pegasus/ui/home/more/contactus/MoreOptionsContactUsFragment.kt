/*
 * Shows the presenter's contact items as a vertical list separated by 1dp horizontal dividers. The
 * screen supplies a fixed screen-name constant as its presenter data. When the view is bound, the
 * items are read from the presenter once and handed to a new adapter, and the toolbar gets its
 * title and is made visible. Nothing here observes the items afterwards, so later changes on the
 * presenter side are not pushed to the list.
 */
package com.lorberix.mea.pegasus.ui.home.more.contactus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import analytics3.ScreenName
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import com.renbefen.pegasus.R
import alverio.BaggageContactViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ContactUsBinding
import app.localization.LocalizedStrings
import app.moreoptions.ContactUsAdapter
import mvp.ToolbarHost
import mvp2.BackNavigationWarningHost
import app.flow2.ResourceUtils

@AndroidEntryPoint
class MoreOptionsContactUsFragment :
    Hilt_MoreOptionsContactUsFragment<
            BackNavigationWarningHost,
            BaggageContactViewModel,
            ContactUsBinding
            >(), ToolbarHost {

    companion object Factory {

        fun create(): MoreOptionsContactUsFragment {
            return MoreOptionsContactUsFragment()
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): ContactUsBinding {
        // The parent ViewGroup is ignored; the binding is inflated without it.
        return ContactUsBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BaggageContactViewModel {
        return BaggageContactViewModel()
    }

    override fun getLayoutResId(): Int =
        R.layout.fragment_more_options_contact_us

    // Supplies this screen's ScreenName constant as the data handed to the presenter.
    override fun getPresenterData() = ScreenName.MORE_OPTIONS_CONTACT_US_SCREEN

    override fun onViewBound() {
        with(binding.fragmentMoreOptionsContactUsRecyclerView) {
            // A new adapter is created on every bind and filled with the items read at that
            // moment.
            adapter = ContactUsAdapter().apply {
                setItems(presenter.contactItems)
            }
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SectionDividerDecoration(arrayOf(DividerConfig(ResourceUtils.getDrawable(R.drawable.divider_1dp_00000000_horizontal))))
            )
        }
        // setTitle2 returns an object that allows chaining, so the visibility call applies to the
        // same toolbar after the title is set.
        toolbarHost.setTitle2(LocalizedStrings.getString(R.string.general_moreOptions_contactPage_screen_title))
            .setToolbarVisibleState(true)
    }

}
