/*
 * Contract for the booking search values that analytics reads. It has getters for route, dates,
 * passenger counts, cabin, currency and market, and setters for origin, destination, cabin class,
 * direct-flight choice and promo code. Dates, cabin class, direct flight, seat preference and
 * international status may be null.
 */
package analytics3

import java.time.LocalDate

interface BookingSearchData {

    fun getSessionId(): String

    fun isRoundTrip(): Boolean

    fun getPromoCode(): String

    fun isRefundable(): Boolean

    fun getOrigin(): String

    fun setOrigin(origin: String)

    fun getDestination(): String

    fun setDestination(destination: String)

    fun getDepartureDate(): LocalDate?

    fun getReturnDate(): LocalDate?

    fun getCabinClass(): String?

    fun setCabinClass(cabinClass: String?)

    fun getAdultCount(): Int

    fun getChildCount(): Int

    fun getDirectFlight(): Boolean?

    fun setDirectFlight(directFlight: Boolean?)

    fun getSeatPreference(): Boolean?

    fun getCurrency(): String

    fun setPromoCode(promoCode: String)

    fun getCountry(): String

    fun getRegion(): String

    fun getLanguage(): String

    fun isInternational(): Boolean?

    /** Where the package upgrade offer was opened from. */
    var upgradeSource: String?

}
