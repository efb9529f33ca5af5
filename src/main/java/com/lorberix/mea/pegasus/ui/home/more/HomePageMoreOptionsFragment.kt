/*
 * Builds the "more options" tab of the home page: a list of entries from MoreOptionsPresenter,
 * shown with the toolbar hidden. The fragment is also its own NavigationListener, so choosing an
 * entry arrives in showDestinationFragment. That method swaps the chosen fragment into the
 * container and puts it on the back stack. Each start reports an event through the presenter.
 */
package com.lorberix.mea.pegasus.ui.home.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentHomePageMoreOptionsBinding
import app.lifecycle2.FlagSource
import app.homepage2.NavigationListener
import javax.inject.Inject
import app.localization.LocalizedStrings
import app.moreoptions.ContactUsAdapter
import app.moreoptions.MoreOptionsPresenter
import analytics3.ScreenName

@AndroidEntryPoint
class HomePageMoreOptionsFragment : Hilt_HomePageMoreOptionsFragment<NavigationListener, MoreOptionsPresenter,
    FragmentHomePageMoreOptionsBinding>(), FlagSource, NavigationListener {

    @Inject
    lateinit var injectedPresenter: MoreOptionsPresenter

    /**
     * The screen name is handed to the presenter as its data and identifies this screen.
     */
    override fun getPresenterData() = ScreenName.MORE_OPTIONS_HOME_SCREEN

    override fun getLayoutResId() = R.layout.fragment_home_page_more_options

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomePageMoreOptionsBinding.inflate(inflater)

    override fun createPresenter() = injectedPresenter

    override fun onViewBound() {
        binding.recyclerView.apply {
            adapter = ContactUsAdapter()
                .apply {
                    // The items are given to the adapter once, when the view is bound; later
                    // changes to presenter.items do not reach the list.
                    setItems(presenter.items)
                }
            layoutManager = LinearLayoutManager(context)
        }

        toolbarHost
            .setTitle2(LocalizedStrings.getString(R.string.mainMenu_moreOptions_title))
            .setToolbarVisibleState(false)
    }

    override fun onStart() {
        super.onStart()
        presenter.reportInsiderEvent()
    }

    override fun showDestinationFragment(destinationFragment: Fragment) {
        // When the fragment is not attached to a fragment manager, the call does nothing.
        fragmentManager?.beginTransaction()?.run {
            replace(
                R.id.activityHomePageMoreOptionsFragmentContainer, destinationFragment
            )
            // The class name is used as the back-stack entry name, so Back returns to this options
            // list.
            addToBackStack(destinationFragment.javaClass.name)
            commit()
        }
    }

    companion object {
        fun create() = HomePageMoreOptionsFragment()
    }
}
