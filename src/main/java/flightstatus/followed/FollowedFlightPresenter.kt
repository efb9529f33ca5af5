/*
 * Runs the followed-flights screen. loadFollowedFlights reads the locally stored favorites and
 * shows the empty state if there are none. Otherwise it sends a single list request for all of
 * them through executeRequest. The result reaches the EventBus subscriber, which dismisses the
 * loading screen and passes mapped models to the view. A dialog error falls back to the same empty
 * state as having no favorites. The navigation methods build launch configs and hand them to the
 * view rather than starting activities themselves.
 */
package flightstatus.followed

import analytics2.AnalyticsTracker
import analytics3.ScreenName
import api.dto.FlightNoSummary
import analytics3.toTitleCase
import android.content.Intent
import api.dto.FlightStatusByListRequest
import api.dto.FlightStatusDetailedResponse
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import app.flightstatus.FlightDetailsUIModel
import app.model3.PgsFlightStatusInfo
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import org.greenrobot.eventbus.Subscribe
import com.lorberix.mea.pegasus.api.CommonApi
import com.lorberix.mea.pegasus.core.util.FlightStatusFavoriteManager
import com.lorberix.mea.pegasus.ui.flightstatus.flightdetails.FlightStatusDetailActivity
import com.lorberix.mea.pegasus.ui.flightstatus.search.FlightStatusSearchActivity

class FollowedFlightPresenter : BaseDialogPresenter<FollowedFlightsView>(), DialogListener {

    /**
     * Any service error is tracked and shown as the no-followed-flights state after the loading
     * screen is dismissed.
     */
    override fun onDialogError(error: ServiceError2): Boolean {
        loadingScreenDisplayer.dismiss()
        AnalyticsTracker.trackScreenView(ScreenName.FLIGHT_STATUS_NO_FOLLOWED_FLIGHT)
        view.showNoFollowedFlights()
        return true
    }

    @Subscribe
    fun onResponseFlightStatus(response: FlightStatusDetailedResponse) {
        loadingScreenDisplayer.dismiss()
        AnalyticsTracker.trackScreenView(ScreenName.FLIGHT_STATUS_FOLLOWING_FLIGHT)

        view.showFollowedFlights(
            response.flightStatusList?.mapTo(ArrayList()) {
                PgsFlightStatusInfo(it)
            }
        )
    }

    fun loadFollowedFlights() {
        val followedFlights = FlightStatusFavoriteManager.favoriteFlightStatusList

        // With no favorites, no request is sent and no loading screen is involved.
        if (followedFlights.isEmpty()) {
            AnalyticsTracker.trackScreenView(ScreenName.FLIGHT_STATUS_NO_FOLLOWED_FLIGHT)
            view.showNoFollowedFlights()
            return
        }

        val api = RetrofitProvider.api(CommonApi::class)

        executeRequest(
            api.getFlightStatusByList(
                FlightStatusByListRequest(
                    flightList =
                        followedFlights.map {
                            // Each favorite is reduced to its flight number and date for the batch
                            // request.
                            FlightNoSummary(it.flightNo, it.date)
                        }
                )
            )
        )
    }

    fun openSearch() {
        trackSearchTap()
        val navigationEvent =
            FlightStatusSearchActivity.createLaunchConfig().apply {
                // REORDER_TO_FRONT brings an existing instance of the activity forward instead of
                // stacking a new one.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }

        view.onNavigationEvent(navigationEvent)
    }

    fun openFlightDetail(model: PgsFlightStatusInfo) {
        trackFlightTap(model)
        val flightUIModel = FlightDetailsUIModel(model)
        val navigationEvent =
            FlightStatusDetailActivity.createIntent(flightUIModel).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }

        view.onNavigationEvent(navigationEvent)
    }

    /**
     * The view is updated before the stored favorite is removed. The key is airline plus flight
     * number, so "XY" and "123" give "XY123", and a null flightNo adds nothing. A null
     * departureDate throws at the !! operator.
     */
    fun followFlight(model: PgsFlightStatusInfo) {
        view.showFollowedFlight(model)

        FlightStatusFavoriteManager.removeFavorite(
            model.airline + model.flightNo.orEmpty(),
            model.departureDate!!
        )
    }

    private fun trackSearchTap() {
        AnalyticsTracker.trackEvent("Flight Status Feature - Followed Flight Selection", "Flight Status Query")
    }

    private fun trackFlightTap(flightStatusModel: PgsFlightStatusInfo) {
        // orEmpty turns a null title-cased status into an empty event label.
        AnalyticsTracker.trackEvent("Flight Status Feature - Followed Flight Selection", flightStatusModel.status?.value.toTitleCase("_").orEmpty())
    }
}
