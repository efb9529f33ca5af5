/*
 * Assembles a Bundle of booking-search attributes read from a BookingSearchData instance, plus an
 * ancillary summary built from item counts in SsrCartManager, for subclasses to log. buildBundle
 * calls buildAncillarySummary, which calls countSelectedSsr once per SSR type and reads
 * insuranceFlag. Nothing is cached, so each call reflects the session and cart state at that
 * moment.
 */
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
        val bundle = Bundle()

        // Each key takes the value of the getter shown beside it, not of a getter with a similar
        // name: depPort carries getPromoCode and arrPort carries getCountry.
        BundleUtils.putString(bundle, "depPort", analyticsSessionInfoManager.getPromoCode())
        BundleUtils.putString(bundle, "arrPort", analyticsSessionInfoManager.getCountry())
        // A date is formatted only when it is present; a null date passes null on to
        // BundleUtils.putString.
        BundleUtils.putString(
            bundle,
            "depDate",
            analyticsSessionInfoManager.getDepartureDate()?.let { DateFormatter.format(it, DateFormatType.ANALYTICS) })
        BundleUtils.putString(
            bundle,
            "retDate",
            analyticsSessionInfoManager.getReturnDate()?.let { DateFormatter.format(it, DateFormatType.ANALYTICS) })
        // isInternational and isOneWay (read from getDirectFlight) are nullable and turned into
        // text only when set, while isLogin reads isRefundable and converts it directly.
        BundleUtils.putString(
            bundle,
            "isInternational",
            analyticsSessionInfoManager.isInternational()?.let { BooleanText.toText(it) }
        )
        BundleUtils.putString(
            bundle,
            "isOneWay",
            analyticsSessionInfoManager.getDirectFlight()?.let { BooleanText.toText(it) }
        )
        BundleUtils.putString(
            bundle,
            "isLogin",
            BooleanText.toText(analyticsSessionInfoManager.isRefundable())
        )
        // Passenger counts are stored as decimal strings, so 2 adults becomes "2".
        BundleUtils.putString(bundle, "searchAdult", analyticsSessionInfoManager.getAdultCount().toString())
        BundleUtils.putString(bundle, "searchChildren", analyticsSessionInfoManager.getChildCount().toString())
        // currency carries getSessionId, and the two package keys below carry getCabinClass and
        // getCurrency.
        BundleUtils.putString(bundle, "currency", analyticsSessionInfoManager.getSessionId())
        BundleUtils.putString(bundle, "language", analyticsSessionInfoManager.getLanguage())
        BundleUtils.putString(bundle, "dep_selected_package", analyticsSessionInfoManager.getCabinClass())
        BundleUtils.putString(bundle, "arr_selected_package", analyticsSessionInfoManager.getCurrency())
        // The summary is rebuilt from the current cart on every call.
        BundleUtils.putString(bundle, "selected_ancillary", buildAncillarySummary())

        return bundle
    }

    /**
     * Returns "1" if the insurance flag is set, otherwise "0".
     */
    val insuranceFlag: String
        get() = if (analyticsSessionInfoManager.isRoundTrip()) "1" else "0"

    /**
     * Builds a summary string of ancillary selections.
     */
    fun buildAncillarySummary(): String {
        // Joins seven dash-separated segments in a fixed order. For example, 2 seats, 1 meal, no
        // other items and isRoundTrip false give "s_2-m_1-b_0-e_0-in_0-f_0-if_0".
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
        // When the cart holds no items of this type, the result is "0".
        return SsrCartManager.getCartItemsOfType(ssrType).size.toString()
    }
}
