/*
 * Presenter for the flight status result list that logs an analytics event and then asks the view
 * to navigate, either to the followed flights screen or to one flight's detail screen. Each public
 * method tracks first and navigates second.
 */
package flightstatus3

import analytics2.AnalyticsTracker
import analytics3.toTitleCase
import android.content.Intent
import app.base.dialog.BaseDialogPresenter
import app.flightstatus.FlightDetailsUIModel
import app.model3.PgsFlightStatusInfo
import com.lorberix.mea.pegasus.ui.flightstatus.favorites.FlightStatusFavoritesActivity
import com.lorberix.mea.pegasus.ui.flightstatus.flightdetails.FlightStatusDetailActivity

class FlightStatusListPresenter : BaseDialogPresenter<FlightStatusListView>() {

    private fun trackFollowedFlightClick() {
        AnalyticsTracker.trackOtherSsr(
            "Flight Status Feature - Followed Flight Button",
            getView().screenTag.orEmpty()
        )
    }

    private fun trackFlightSelection(flightStatusModel: PgsFlightStatusInfo) {
        AnalyticsTracker.trackOtherSsr(
            "Flight Status Feature - Flight Selection",
            flightStatusModel.status?.value.toTitleCase("_").orEmpty()
        )
    }

    fun openFavorites() {
        trackFollowedFlightClick()
        getView().onNavigationEvent(
            FlightStatusFavoritesActivity.createScreenInfo().apply { flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT }
        )
    }

    fun openFlightDetail(flightStatusModel: PgsFlightStatusInfo) {
        trackFlightSelection(flightStatusModel)
        getView().onNavigationEvent(
            FlightStatusDetailActivity.createIntent(
                FlightDetailsUIModel(
                    flightDate = getView().uiModel.flightDate,
                    departureLocation = getView().uiModel.departureLocation,
                    arrivalLocation = getView().uiModel.arrivalLocation,
                    flightStatusInfo = flightStatusModel
                )
            )
        )
    }
}
