package com.lorberix.mea.pegasus.ui.home.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import cards.submitItems
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentHomePageMoreOptionsBinding
import app.lifecycle2.FlagSource
import homepage.HomePageListener
import javax.inject.Inject
import app.localization.LocalizedStrings
import app.moreoptions.ContactUsAdapter
import app.moreoptions.MoreOptionsPresenter
import analytics3.ScreenName

@AndroidEntryPoint
class HomePageMoreOptionsFragment : Hilt_HomePageMoreOptionsFragment<HomePageListener, MoreOptionsPresenter,
    FragmentHomePageMoreOptionsBinding>(), FlagSource, HomePageListener {

    @Inject
    lateinit var injectedPresenter: MoreOptionsPresenter

    override val presenterData = ScreenName.MORE_OPTIONS_HOME_SCREEN

    override val layoutResId = R.layout.fragment_home_page_more_options

    /**
     * Inflated without the container, so layout_ attributes on the root are not resolved against a
     * parent.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomePageMoreOptionsBinding.inflate(inflater)

    override fun createPresenter() = injectedPresenter

    override fun onViewBound() {
        binding.recyclerView.apply {
            adapter = ContactUsAdapter()
                .apply {
                    // Items are submitted once, when the view is bound; later changes to
                    // getItems() show only after the view is rebuilt.
                    submitItems(presenter.getItems())
                }
            layoutManager = LinearLayoutManager(context)
        }

        toolbarHost
            .setTitleText(LocalizedStrings.getString(R.string.mainMenu_moreOptions_title))
            .setBackButtonVisible(false)
    }

    override fun onStart() {
        super.onStart()
        // Reported on every start, not only the first.
        presenter.reportInsiderEvent()
    }

    override fun showDestinationFragment(destinationFragment: Fragment) {
        // Does nothing when fragmentManager is null, such as when the fragment is not attached.
        fragmentManager?.beginTransaction()?.run {
            replace(
                R.id.activityHomePageMoreOptionsFragmentContainer, destinationFragment
            )
            addToBackStack(destinationFragment.javaClass.name)
            commit()
        }
    }

    companion object {
        fun create() = HomePageMoreOptionsFragment()
    }
}
