package app.flight.analytics

import analytics4.Analytics
import app.util4.replaceSpacesWithToken

class AdjustAnalyticsHelper {

    /**
     * Adds the departure, arrival and combined leg ports as partner parameters.
     */
    fun trackSearchLeg(departurePort: String, arrivalPort: String) {
        // legPort joins both ports with one space, then passes the result through
        // replaceSpacesWithToken.
        Analytics.addPartnerParameters(
            "depPort" to departurePort,
            "arrivalPort" to arrivalPort,
            "legPort" to "$departurePort $arrivalPort".replaceSpacesWithToken()
        )
    }
}
