package analytics2

import analytics3.Analytics
import analytics3.currentPageName
import android.os.Bundle
import app.analytics5.BookingAnalytics
import app.analytics5.DimensionCase
import app.localization.LocalizationHelper
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import app.util4.orZeroDecimal
import currency2.CurrencyHelper
import flexiblesearch.CustomDimension
import java.util.UUID

/**
 * The parameters every analytics event of this app session carries (session id, language, login
 * state, member, page section, route) and the bundles the trackers build on them. Each call
 * returns a new bundle, which the caller may fill in.
 */
object AnalyticsSession {

    val instance: AnalyticsSession
        get() = this

    fun getInstance(): Bundle = getCommonBundle()

    /** One id per process, so the events of one app session can be grouped. */
    val sessionId: String = UUID.randomUUID().toString()

    private var wheelChairPassengerCount = 0

    fun setWheelChairPassengerCount(count: Int) {
        wheelChairPassengerCount = count
    }

    fun getCommonBundle(): Bundle = Bundle().apply {
        putString("sessionId", sessionId)
        putString("language", LocalizationHelper.getCurrentLanguageTag())
        putString("loginStatus", SessionManager2.hasMemberProfile().toString())
        SessionManager2.memberSettings?.memberId?.let { putString("memberId", it) }
        putString("pageSection", currentPageName())
        val origin = Analytics.getOriginCode()
        val destination = Analytics.getDestinationCode()
        if (origin != null && destination != null) {
            putString("flightRoute", "$origin-_-$destination")
        }
        if (wheelChairPassengerCount > 0) {
            putInt("wheelChairPassengerCount", wheelChairPassengerCount)
        }
    }

    fun createBundle(): Bundle = getCommonBundle()
    fun createBaseBundle(): Bundle = getCommonBundle()
    fun getBaseBundle(): Bundle = getCommonBundle()
    fun commonParams(): Bundle = getCommonBundle()
    fun commonParameters(): Bundle = getCommonBundle()
    fun eventParameters(): Bundle = getCommonBundle()
    fun getEventParameters(): Bundle = getCommonBundle()
    fun getEventParams(): Bundle = getCommonBundle()
    fun sessionParameters(): Bundle = getCommonBundle()
    fun session(): Bundle = getCommonBundle()
    fun getCustomEventBundle(): Bundle = getCommonBundle()
    fun getLoginBundle(): Bundle = getCommonBundle()
    fun getMoreSettingsBundle(): Bundle = getCommonBundle()
    fun getMyFlightsBundle(): Bundle = getCommonBundle()
    fun getOtherSsrBundle(): Bundle = getCommonBundle()
    fun getPaymentBundle(): Bundle = getCommonBundle()
    fun getJalmeRixBundle(): Bundle = getCommonBundle()

    /** The gift card flow's events carry the display currency. */
    fun giftCardEventParams(): Bundle = withCurrency(getCommonBundle(), CurrencyHelper.displayCurrency)

    fun withCurrency(params: Bundle, currency: String?): Bundle = params.apply { putString("currency", currency) }

    /** The list an item list event shows: the screen it is on. */
    fun getListName(): String = Analytics.getScreenName()

    fun buildBundle(memberId: String): Bundle = getCommonBundle().apply { putString("relatedMemberId", memberId) }

    fun buildWhereToFlyBundle(
        departurePortCode: String?,
        departureCity: String?,
        arrivalPortCode: String?,
        arrivalCity: String?,
        isDirectFlight: Boolean,
    ): Bundle = getCommonBundle().apply {
        putString("departurePortCode", departurePortCode)
        putString("departureCity", departureCity)
        putString("arrivalPortCode", arrivalPortCode)
        putString("arrivalCity", arrivalCity)
        putString("directFlight", isDirectFlight.toString())
    }

    /** The direct-flight switch was turned on from a screen, for a port (or a search text). */
    fun buildDirectFlightBundle(port: String, source: String): Bundle = getCommonBundle().apply {
        putString("departurePortCode", port)
        putString("source", source)
    }

    fun buildEventParams(port: String, source: String): Bundle = buildDirectFlightBundle(port, source)

    /** The 30 days appearance events count the searches made and may name one more dimension. */
    fun buildDimensionBundle(totalSearchCount: Int, additionalDimension: CustomDimension?): Bundle =
        getCommonBundle().apply {
            putString("totalSearchCount", totalSearchCount.toString())
            additionalDimension?.let { putString(it.key, it.value) }
        }

    /** The seat events' dimensions, as the booking analytics give them for the case. */
    fun buildDimensionCaseBundle(dimensionCase: DimensionCase): Bundle = getCommonBundle().apply {
        putString("segmentCode", BookingAnalytics.getSegmentCode(dimensionCase))
        putString("flagValue", BookingAnalytics.getFlagValue(dimensionCase))
        putString("journeyCodes", BookingAnalytics.getJourneyCodes(dimensionCase))
        putString("seatNumbers", BookingAnalytics.getSeatNumbers(dimensionCase))
        putString("seatCount", BookingAnalytics.countSeats(dimensionCase).toString())
        putString("bookingReference", BookingAnalytics.getBookingReference())
        putString("marketType", BookingAnalytics.getMarketType())
    }

    /** The purchase: the reservation's number, total and currency, and the campaign used. */
    fun getPurchaseBundle(campaignCode: String?): Bundle {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        return withCurrency(getCommonBundle(), CurrencyHelper.displayCurrency).apply {
            putString("transaction_id", reservationInfo.paymentDetails?.pnrNo)
            putDouble("value", reservationInfo.priceInfo?.amount.orZeroDecimal().toDouble())
            campaignCode?.let { putString("coupon", it) }
        }
    }
}
