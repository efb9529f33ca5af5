/*
 * Sends app analytics to the Adjust SDK: URL opens, booking events identified by their token, and
 * revenue events that carry an amount and a currency. Session partner parameters are added to the
 * Adjust session in two ways: a fixed set built from the client id, the language, the login state
 * and the member settings, or any pairs the caller passes in. The object keeps no state of its
 * own; each call goes straight through to Adjust.
 */
package analytics4

import android.content.Context
import android.net.Uri
import app.localization.LocalizationHelper
import app.session.SessionManager2
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

internal object Analytics : AnalyticsEvent {

    override fun openUrl(url: Uri?, context: Context) {
        Adjust.appWillOpenUrl(url, context)
    }

    override fun trackEvent(adjustEvent: AnalyticsEvent.BookingEventType) {
        // Each call builds a new AdjustEvent from the type's token, so nothing is shared between
        // tracked events.
        val event = AdjustEvent(adjustEvent.token)
        Adjust.trackEvent(event)
    }

    override fun trackRevenueEvent(
        adjustEvent: AnalyticsEvent.BookingEventType,
        revenue: Double,
        currency: String
    ) {
        val event = AdjustEvent(adjustEvent.token)
        // Revenue has to be set before trackEvent, because the event is handed to Adjust on the
        // next line.
        event.setRevenue(revenue, currency)
        Adjust.trackEvent(event)
    }

    /**
     * Add session parameters to the current session.
     */
    fun addSessionParameters(context: Context) {
        Adjust.addSessionPartnerParameter("cid", analytics3.AnalyticsTracker.getClientId())
        Adjust.addSessionPartnerParameter("platform", "android")
        Adjust.addSessionPartnerParameter("language", LocalizationHelper.getCurrentLanguageTag())
        // Sent as the string "true" or "false".
        Adjust.addSessionPartnerParameter("loginStatus", SessionManager2.hasMemberProfile().toString())
        // The value is null when there are no member settings, and that null is passed on as it
        // is.
        Adjust.addSessionPartnerParameter("FlyerID", SessionManager2.getMemberSettings()?.memberId)
    }

    /**
     * Add session parameters to the current session.
     */
    fun addPartnerParameters(vararg param: Pair<String, String?>) {
        param.forEach { pair ->
            Adjust.addSessionPartnerParameter(pair.first, pair.second)
        }
    }

}
