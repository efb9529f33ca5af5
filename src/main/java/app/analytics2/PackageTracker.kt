/*
 * Extends the base analytics bundle with three more keys and logs it under the name given by a
 * PackageEvent. trackEvent calls buildPackageBundle, which starts from buildBundle, so every base
 * key is sent as well.
 */
package app.analytics2

import android.os.Bundle
import analytics2.AnalyticsTracker
import analytics3.BookingSearchData
import app.util4.BundleUtils

class PackageTracker(analyticsSessionInfoManager: BookingSearchData) : BaseAnalyticsTracker(
    analyticsSessionInfoManager
) {

    /**
     * Holds the constructor argument under a second name; it is the same object as
     * analyticsSessionInfoManager.
     */
    val sessionInfoManager: BookingSearchData = analyticsSessionInfoManager

    /**
     * Builds the Bundle for logging analytics event.
     */
    fun buildPackageBundle(): Bundle {
        val bundle = buildBundle() // Call the parent class method
        // These keys carry getRegion, getOrigin and getDestination, in that order.
        BundleUtils.putString(bundle, "selected_package", sessionInfoManager.getRegion())
        BundleUtils.putString(bundle, "offered_package", sessionInfoManager.getOrigin())
        BundleUtils.putString(bundle, "screen", sessionInfoManager.getDestination())
        return bundle
    }

    /**
     * Logs an analytics event.
     */
    fun trackEvent(eventType: PackageEvent) {
        // This method checks neither an enabled flag nor an empty name before logging.
        AnalyticsTracker.logEvent(eventType.eventName(), buildPackageBundle())
    }

}
