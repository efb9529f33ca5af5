/*
 * Produces the member's total points as formatted text, or an empty string when the session has no
 * member profile.
 */
package app.ssr.fare

import app.session.SessionManager2
import app.util4.PriceUtils

object BookingDateHelper {
    fun getBookingDateText(): String {
        val sessionManager2 = SessionManager2
        return if (!sessionManager2.hasMemberProfile()) {
            ""
        } else {
            val memberCardDetail = sessionManager2.getMemberCardDetail()
            // A missing card detail yields a null totalPoints, which is still handed to
            // formatPoints.
            val totalPoints = memberCardDetail?.totalPoints
            PriceUtils.formatPoints(totalPoints).toString()
        }
    }
}
