/*
 * Gson-mapped availability result; each SerializedName key matches its property name.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Only departureRouteList is declared non-nullable; the return route, the disable flag and its
 * reason, and the filter tags may each be null.
 */
data class AvailabilityResponse(
        @SerializedName("departureRouteList") var departureRouteList: List<Route>,
        @SerializedName("returnRoute") var returnRoute: Route?,
        @SerializedName("disableFlights") var disableFlights: Boolean?,
        @SerializedName("disableFlightReason") var disableFlightReason: TranslatableString?,
        @SerializedName("filterTagList") var filterTagList: List<FilterTag>?
)
