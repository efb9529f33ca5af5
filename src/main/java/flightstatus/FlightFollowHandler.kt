/*
 * Toggles whether one flight is followed, keyed by airline plus flight number and the scheduled
 * departure date, and stores the choice in FlightStatusFavoriteManager. A follow-button click
 * checks the current state. It refuses a new follow with an error dialog once the manager's limit
 * is reached, and otherwise flips the state, logs an analytics event and notifies both optional
 * callbacks. A flight without a scheduled departure time can't be followed or unfollowed and
 * always reads as not followed.
 */
package flightstatus

import analytics2.AnalyticsTracker
import app.localization.LocalizedStrings
import app.model3.PgsFlightStatusInfo
import com.lorberix.mea.pegasus.core.dialog.DialogManager
import com.lorberix.mea.pegasus.core.util.FlightStatusFavoriteManager
import com.renbefen.pegasus.R

class FlightFollowHandler(
    val flightStatusInfo: PgsFlightStatusInfo,
    val dialogDelegate: DialogManager,
    private val onFavoriteStatusChanged: ((isFavorite: Boolean, flightStatusInfo: PgsFlightStatusInfo) -> Unit)? = null,
    private val onFollowButtonTextUpdated: ((followButtonText: String) -> Unit)? = null
) {
    /**
     * Returns false without touching storage or callbacks when there is no scheduled departure
     * date; the caller then skips the button-text update.
     */
    private fun setFavorite(isFavorite: Boolean): Boolean {
        flightStatusInfo.scheduledDepartureDateTime?.toLocalDate()?.let { scheduledFlightDate ->
            if (isFavorite) {
                logFollowEvent()
                val flightId = flightStatusInfo.airline + (flightStatusInfo.flightNo.orEmpty())
                // The existence check keeps a second follow of the same flight and date from
                // adding it again.
                if (FlightStatusFavoriteManager.isFavorite(flightId, scheduledFlightDate).not()) {
                    FlightStatusFavoriteManager.addFavorite(flightId, scheduledFlightDate)
                }
            } else {
                logUnfollowEvent()
                val flightId = flightStatusInfo.airline + (flightStatusInfo.flightNo.orEmpty())

                FlightStatusFavoriteManager.removeFavorite(flightId, scheduledFlightDate)
            }

            onFavoriteStatusChanged?.invoke(isFavorite, flightStatusInfo)
            return true
        }

        return false
    }

    /**
     * Maps the given state to a localized label, so true yields the unfollow text.
     */
    fun getFollowButtonText(isFavorite: Boolean): String {
        return if (isFavorite) {
            LocalizedStrings.getString(R.string.flightStatusInfo_searchResultList_flightInformationArea_unfollow_button)
        } else {
            LocalizedStrings.getString(R.string.flightStatusInfo_searchResultList_flightInformationArea_follow_button)
        }
    }

    fun isFavorite(): Boolean {
        flightStatusInfo.scheduledDepartureDateTime?.toLocalDate()?.let { scheduledFlightDate ->
            val flightId = flightStatusInfo.airline + (flightStatusInfo.flightNo.orEmpty())
            return FlightStatusFavoriteManager.isFavorite(
                flightId,
                scheduledFlightDate
            )
        }

        return false
    }

    fun onFollowButtonClicked() {
        // The limit only matters when adding a flight; unfollowing is allowed even at the limit.
        if (isFavorite().not() && FlightStatusFavoriteManager.isFavoriteLimitReached()) {
            dialogDelegate.showErrorDialog {
                setMessage(LocalizedStrings.getString(R.string.flightStatusInfo_flightDetailsScreen_trackFlight_popup))
            }
        } else {
            val isSuccessful = setFavorite(isFavorite().not())
            if (isSuccessful) {
                // Reads the state again after the change so the label shows what the manager now
                // holds.
                onFollowButtonTextUpdated?.invoke(getFollowButtonText(isFavorite()))
            }
        }
    }

    private fun logFollowEvent() {
        AnalyticsTracker.trackOtherSsr(
            action = "Flight Status Feature - Detail Not Followed",
            label = "Follow The Flight"
        )
    }

    private fun logUnfollowEvent() {
        AnalyticsTracker.trackOtherSsr(
            action = "Flight Status Feature - Detail Followed",
            label = "Do Not Follow The Flight"
        )
    }
}
