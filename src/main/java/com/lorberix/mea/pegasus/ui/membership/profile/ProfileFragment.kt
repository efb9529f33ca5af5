package com.lorberix.mea.pegasus.ui.membership.profile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.model.DashboardItem
import app.dashboard.model.ProfileAdapter
import app.dashboard.model.ProfileListener
import app.dashboard.model.ProfileMenuItemType
import app.membership.points.PointsDashboardPresenter
import app.membership.points.PointsDashboardView
import app.membership.points.ProfileArgs
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.renbefen.pegasus.R
import gamification.GamificationErrorFactory
import gamification.GamificationNavigator

/**
 * The member's profile dashboard: one list of rows built by the presenter and kept up to date by
 * its responses.
 */
class ProfileFragment : Hilt_ProfileFragment<PointsDashboardView, PointsDashboardPresenter>(),
    PointsDashboardView, ProfileListener {

    lateinit var recyclerViewProfile: PGSRecyclerView

    lateinit var errorView: PGSErrorView

    lateinit var gameInfoBottomBrideTecUseCase: GamificationErrorFactory

    lateinit var injectedPresenter: PointsDashboardPresenter

    lateinit var navigateToGameSdkUseCase: GamificationNavigator

    private var adapter: ProfileAdapter? = null

    override fun createPresenter(): PointsDashboardPresenter = injectedPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_profile

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val profileAdapter = ProfileAdapter(presenter.createItems(), this)
        adapter = profileAdapter
        recyclerViewProfile.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewProfile.adapter = profileAdapter
        presenter.loadDashboard()
    }

    override fun updatePointDetail(model: DashboardItem.PointDetailModel) {
        adapter?.updatePointDetail(model)
    }

    override fun updatePartners(model: DashboardItem.FendeToModel) {
        adapter?.updateFendeTo(model)
    }

    override fun refreshFeatureItems() {
        adapter?.refreshFeatureItems()
    }

    override fun setYoungBolbolVisible(visible: Boolean) {
        adapter?.setYoungBolbolVisible(visible)
    }

    override fun launchGame(gameId: String, testUrl: String, prodUrl: String, sourcePageFunctionLabel: String) {
        navigateToGameSdkUseCase.launchGame(gameId, testUrl, prodUrl, sourcePageFunctionLabel)
    }

    override fun showGamificationError() {
        gameInfoBottomBrideTecUseCase.createErrorDialog().show()
    }

    override fun onItemClicked(itemType: ProfileMenuItemType) {
        presenter.onItemClicked(itemType)
    }

    override fun onEditProfile() {
        presenter.onEditProfile()
    }

    override fun onLogoutClicked() {
        presenter.logout()
    }

    override fun onSettingsClicked() {
        presenter.onSettingsClicked()
    }

    override fun onPhoneNumberClicked(phoneNumber: String) {
        navigator2.onPhoneNumberSelected(phoneNumber)
    }

    override fun onPointsClicked() {
        presenter.onPointsClicked()
    }

    companion object {
        private const val KEY_ARGS = "KEY_PROFILE_ARGS"

        fun newInstance(args: ProfileArgs): ProfileFragment = ProfileFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_ARGS, args) }
        }
    }
}
