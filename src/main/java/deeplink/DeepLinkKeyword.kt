package deeplink

import android.net.Uri
import app.flow2.ResourceUtils
import com.renbefen.pegasus.R

/**
 * The path fragments the app's links are recognised by. DeepLinkHandler tests them in its own
 * order, the more specific ones first; url is a link to the keyword on the app's deeplink host.
 */
enum class DeepLinkKeyword(val keyword: String) {
    CHECK_IN("/check-in"),
    MANAGE_BOOKING("/manage-booking"),
    BOARDING_PASS("/boarding-pass"),
    BOOKING("/booking"),
    GIFT_CARD("/gift-card"),
    PASSWORD_SET("/password-set"),
    CAMPAIGN_LIST("/campaigns"),
    CAMPAIGN_DETAILS("/campaign-details"),
    SIGNUP("/signup"),
    MISSING_SSR("/missing-ssr"),
    SSR("/ssr"),
    SEAT("/seat"),
    MEAL("/meal"),
    BAGGAGE("/baggage"),
    HOMEPAGE("/homepage"),
    SEARCH_FLIGHT("/search-flight"),
    ADDITIONAL_SERVICES("/additional-services"),
    LOGIN("/login"),
    PROFILE("/profile"),
    TRAVEL("/travel"),
    EDIT_MAIL("/edit-mail"),
    QUATETIX("/quatetix"),
    BESTDEALS("/bestdeals"),
    SURVEY("/survey"),
    NOTIFICATION_SETTINGS("/notification-settings"),
    COMMUNICATION_PREFERENCES("/communication-preferences"),
    STUDENT_CLUB_REGISTER("/student-club-register");

    val url: String
        get() = Uri.Builder()
            .scheme("https")
            .authority(ResourceUtils.getString(R.string.deeplink_host))
            .path(keyword)
            .build()
            .toString()
}
