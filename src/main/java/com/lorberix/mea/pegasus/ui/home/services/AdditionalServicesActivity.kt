/*
 * Shows a list of additional services in a recycler view and sends item clicks to the injected
 * presenter through the adapter. A boolean intent extra, set by createRequest, picks between two
 * ways of filling the list. Without it, the list is loaded once during view setup. With it,
 * onCreate attaches a NetworkMonitor to the lifecycle and onStart subscribes to its changes. Each
 * network change then toggles the no-connection view and reloads the list for the matching mode.
 */
package com.lorberix.mea.pegasus.ui.home.services

import android.os.Bundle
import animation.setVisibleAnimated
import app.additionalservices.AdditionalServicesActivityUIModel
import app.additionalservices.AdditionalServicesAdapter
import app.additionalservices.AdditionalServicesBaseActivity
import app.additionalservices.AdditionalServicesPresenter
import app.checkin.share.ShareInfoSpaceDecoration
import app.flow2.LoadState
import app.flow2.NetworkMonitor
import app.navigation5.ActivityNavigationEvent
import mvp2.BackNavigationWarningHost
import app.ui.binding.AdditionalServicesBinding
import com.lorberix.mea.pegasus.ui.common.PGSNoInternetConnectionView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.renbefen.pegasus.R
import javax.inject.Inject

class AdditionalServicesActivity :
    AdditionalServicesBaseActivity<BackNavigationWarningHost, AdditionalServicesPresenter, AdditionalServicesBinding>() {

    @Inject
    lateinit var injectedPresenter: AdditionalServicesPresenter

    val recyclerView: PGSRecyclerView
        get() = binding.activityAdditionalServicesRecyclerViewServices

    private val noInternetConnectionView: PGSNoInternetConnectionView
        get() = binding.activityAdditionalServicesNoInternetConnectionView

    private var availabilityObserver: NetworkMonitor? = null
    private var availability: LoadState? = null

    private var adapter: AdditionalServicesAdapter? = null

    fun getNoPresenter(): Nothing? = null

    /**
     * The base class gets its presenter here, so injection must have filled injectedPresenter
     * before the base class calls this.
     */
    override fun createPresenter(): AdditionalServicesPresenter {
        return injectedPresenter
    }

    override fun createBinding(): AdditionalServicesBinding {
        return AdditionalServicesBinding.inflate(layoutInflater)
    }

    /**
     * Read from the intent on every access; a missing extra counts as false, the same default
     * createRequest uses.
     */
    val isOfflineMode: Boolean
        get() = intent.getBooleanExtra(KEY_IS_OFFLINE_MODE, false)

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        toolbar.setTitle(R.string.mainMenu_addServices_title)

        setupRecyclerView()

        // In offline mode the list is left empty here and filled by the network subscription
        // instead.
        if (!isOfflineMode) {
            showUiModel(presenter.getServiceModelsForMode(false))
        }
    }

    /**
     * The adapter receives presenter method references, one for external service clicks and one
     * for internal service clicks.
     */
    fun setupRecyclerView() {
        adapter = AdditionalServicesAdapter(
            presenter::onExternalServiceClick,
            presenter::onInternalServiceClick
        )
        recyclerView.apply {
            addItemDecoration(
                ShareInfoSpaceDecoration(
                    R.dimen.space_medium,
                    true
                )
            )
            // The qualified this is needed because inside apply a bare adapter resolves to the
            // RecyclerView's own property, not this activity's field.
            adapter = this@AdditionalServicesActivity.adapter
        }
    }

    fun showUiModel(uiModel: AdditionalServicesActivityUIModel) {
        adapter?.submitList(uiModel.serviceUIModels)
        // The scroll is posted to the view's queue so that it runs after the current pass, not in
        // the same call as submitList.
        recyclerView.post {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The monitor exists only in offline mode, so subscribeAvailability does nothing otherwise
        // because of the safe calls.
        if (isOfflineMode) availabilityObserver = NetworkMonitor(this).also { lifecycle.addObserver(it) }
    }

    override fun onStart() {
        super.onStart()
        // A subscription is made on every start, and each one is handed to addDisposable.
        if (isOfflineMode) subscribeAvailability()
    }

    private fun subscribeAvailability() {
        availabilityObserver?.networkChanges?.observeOn(ra0.a_2.a())?.subscribe { loadState ->
            val shouldShowNoInternet = loadState == LoadState.AVAILABLE
            noInternetConnectionView.setVisibleAnimated(!shouldShowNoInternet)
            showUiModel(presenter.getServiceModelsForMode(!shouldShowNoInternet))
            if (shouldShowNoInternet) presenter.initAppManager()
            // Holds the last state received.
            availability = loadState
        }?.let { addDisposable(it) }
    }

    companion object {
        private const val KEY_IS_OFFLINE_MODE = "KEY_IS_OFFLINE_MODE"

        /**
         * The flag is stored under KEY_IS_OFFLINE_MODE, which isOfflineMode reads back.
         */
        fun createRequest(isOfflineMode: Boolean = false): ActivityNavigationEvent {
            return ActivityNavigationEvent(
                AdditionalServicesActivity::class.java,
                Bundle().apply {
                    putBoolean(KEY_IS_OFFLINE_MODE, isOfflineMode)
                }
            )
        }
    }
}
