package com.lorberix.mea.pegasus.ui.flightstatus.favorites

import android.os.Bundle
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.flow2.bindActivityView
import app.localization.LocalizedStrings
import app.model3.PgsFlightStatusInfo
import app.navigation5.ActivityNavigationEvent
import com.lorberix.mea.pegasus.core.util.FlightStatusFavoriteManager
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.renbefen.pegasus.R
import errorview.ErrorViewUiModel
import flightstatus.FlightStatusListener
import flightstatus.followed.FlightStatusFavoritesBaseActivity
import flightstatus.followed.FollowedFlightPresenter
import flightstatus.followed.FollowedFlightsView
import flightstatus3.FlightStatusListAdapter

/**
 * Screen that lists the user's followed flights: a ViewSwitcher shows the list as child 0 and the
 * error view as child 1, and the presenter's callbacks decide which child is visible.
 */
class FlightStatusFavoritesActivity : FlightStatusFavoritesBaseActivity<FollowedFlightsView, FollowedFlightPresenter>(), FollowedFlightsView, FlightStatusListener {

    /**
     * Favorites size at construction, compared in onStart; only a size difference causes a reload.
     */
    private var favoriteCount = FlightStatusFavoriteManager.favoriteFlightStatusList.size

    private val viewSwitcher by bindActivityView<ViewSwitcher>(R.id.activity_flight_status_favorites_viewswitcher)
    private val recyclerView by bindActivityView<RecyclerView>(R.id.activity_flight_status_favorites_recyclerview)
    private val errorView by bindActivityView<PGSErrorView>(R.id.activity_flight_status_favorites_errorview)
    /**
     * Starts empty and is filled by showFollowedFlights; this activity receives its list
     * callbacks.
     */
    private val adapter = FlightStatusListAdapter(
        ArrayList<PgsFlightStatusInfo>(),
        this,
        generalDialogBuilder,
        true,
        true
    )

    companion object {

        fun createScreenInfo() = ActivityNavigationEvent(FlightStatusFavoritesActivity::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.activity_flight_status_favorites

    override fun createPresenter() = FollowedFlightPresenter()

    /**
     * This screen needs no data from the caller.
     */
    override fun getScreenData(): Void? = null

    private fun setupRecyclerView() {
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // Inside run, a bare adapter would mean the RecyclerView's own property, so the
            // qualified name is needed to assign the activity's field.
            adapter = this@FlightStatusFavoritesActivity.adapter
        }
    }

    private fun setupErrorView() {
        val uiModel = ErrorViewUiModel(
            message = LocalizedStrings.getString(R.string.flightStatusInfo_followedFlightsScreen_noFollowing_message),
            title = LocalizedStrings.getString(R.string.flightStatusInfo_followedFlightsScreen_currentStatus_message),
            buttonText = LocalizedStrings.getString(R.string.flightStatusInfo_followedFlightsScreen_searchFlight_button)
        )
        errorView.uiModel = uiModel
        // The empty state's button sends the user to flight search through the presenter.
        errorView.setActionButtonClickListener {
            presenter.openSearch()
        }
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        toolbar.setTitle(R.string.flightStatusInfo_followedFlightsScreen_title)
        setupRecyclerView()
        setupErrorView()
        // Runs after the list and error view are set up, so the presenter's callbacks find them
        // ready.
        presenter.loadFollowedFlights()
    }

    override fun onStart() {
        super.onStart()
        // Reload when the favorites changed while this screen was in the background
        if (FlightStatusFavoriteManager.favoriteFlightStatusList.size != favoriteCount) {
            presenter.loadFollowedFlights()
            // Stores the new size so the next onStart compares against it and does not reload
            // again.
            favoriteCount = FlightStatusFavoriteManager.favoriteFlightStatusList.size
        }
    }

    override fun showFollowedFlights(models: ArrayList<PgsFlightStatusInfo>?) {
        // With null or empty input the adapter keeps its old items but they stay hidden behind the
        // error view.
        if (models.isNullOrEmpty()) {
            viewSwitcher.displayedChild = 1
        } else {
            adapter.replaceItems(models)
            viewSwitcher.displayedChild = 0
        }
    }

    override fun showFollowedFlight(model: PgsFlightStatusInfo) {
        /**
         * Check if there is no followed flight, show error state
         */
        if (adapter.removeItem(model)) {
            viewSwitcher.displayedChild = 1
        }
    }

    override fun showNoFollowedFlights() {
        viewSwitcher.displayedChild = 1
    }

    override fun onFlightSelected(model: PgsFlightStatusInfo) {
        // Selecting a flight goes to the same presenter call that unchecking the favorite uses.
        presenter.followFlight(model)
    }

    override fun onFlightDetailsRequested(model: PgsFlightStatusInfo) {
        presenter.openFlightDetail(model)
    }

    override fun onFavoriteChanged(isChecked: Boolean, model: PgsFlightStatusInfo) {
        // Only unchecking reaches the presenter; checking a favorite does nothing here.
        if (!isChecked) {
            presenter.followFlight(model)
        }
    }
}
