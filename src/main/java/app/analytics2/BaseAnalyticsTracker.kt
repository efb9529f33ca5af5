package app.analytics2

import android.os.Bundle
import analytics3.BookingSearchData
import app.analytics3.BooleanText
import app.date.DateFormatType
import app.model3.SsrType2
import app.util4.BundleUtils
import app.util4.DateFormatter
import cart.SsrCartManager

abstract class BaseAnalyticsTracker(val analyticsSessionInfoManager: BookingSearchData) {

    /**
     * Builds the main analytics event bundle.
     */
    fun buildBundle(): Bundle {
        // Each call fills a new Bundle, so callers may add keys without affecting other events.
        val bundle = Bundle()

        BundleUtils.putString(bundle, "depPort", analyticsSessionInfoManager.promoCode)
        BundleUtils.putString(bundle, "arrPort", analyticsSessionInfoManager.country)
        // The date is formatted only when present; otherwise null is passed on for the key.
        BundleUtils.putString(
            bundle,
            "depDate",
            analyticsSessionInfoManager.departureDate?.let { DateFormatter.format(it, DateFormatType.ANALYTICS) })
        BundleUtils.putString(
            bundle,
            "retDate",
            analyticsSessionInfoManager.returnDate?.let { DateFormatter.format(it, DateFormatType.ANALYTICS) })
        // Nullable flags go through the same pattern and are converted to text only when set.
        BundleUtils.putString(
            bundle,
            "isInternational",
            analyticsSessionInfoManager.isInternational?.let { BooleanText.toText(it) }
        )
        BundleUtils.putString(
            bundle,
            "isOneWay",
            analyticsSessionInfoManager.directFlight?.let { BooleanText.toText(it) }
        )
        BundleUtils.putString(
            bundle,
            "isLogin",
            BooleanText.toText(analyticsSessionInfoManager.isRefundable)
        )
        BundleUtils.putString(bundle, "searchAdult", analyticsSessionInfoManager.childCount.toString())
        BundleUtils.putString(bundle, "searchChildren", analyticsSessionInfoManager.adultCount.toString())
        BundleUtils.putString(bundle, "currency", analyticsSessionInfoManager.sessionId)
        BundleUtils.putString(bundle, "language", analyticsSessionInfoManager.language)
        BundleUtils.putString(bundle, "dep_selected_package", analyticsSessionInfoManager.cabinClass)
        BundleUtils.putString(bundle, "arr_selected_package", analyticsSessionInfoManager.currency)
        BundleUtils.putString(bundle, "selected_ancillary", buildAncillarySummary())

        return bundle
    }

    /**
     * Returns "1" if the insurance flag is set, otherwise "0".
     */
    val insuranceFlag: String
        get() = if (analyticsSessionInfoManager.isRoundTrip) "1" else "0"

    /**
     * Builds a summary string of ancillary selections.
     */
    fun buildAncillarySummary(): String {
        // Example: two seats, one bag and the flag set gives "s_2-m_0-b_0-e_0-in_1-f_0-if_0" with
        // b_1 for the bag, fields always in this order.
        return "s_${countSelectedSsr(SsrType2.SEAT)}" +
                "-m_${countSelectedSsr(SsrType2.MEAL)}" +
                "-b_${countSelectedSsr(SsrType2.BAGGAGE)}" +
                "-e_${countSelectedSsr(SsrType2.EQUIPMENT)}" +
                "-in_${insuranceFlag}" +
                "-f_${countSelectedSsr(SsrType2.FLEX)}" +
                "-if_${countSelectedSsr(SsrType2.IFE)}"
    }

    /**
     * Counts selected SSR items by type.
     */
    fun countSelectedSsr(ssrType: SsrType2): String {
        // This counts the shared cart's items at call time, so the result reflects whatever is in
        // the cart when the bundle is built.
        return SsrCartManager.getCartItemsOfType(ssrType).size.toString()
    }
}
