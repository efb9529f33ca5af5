package app.quatetix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which Quatetix entry the chat page loads: the one opened from the home page or the one in the
 * more-options menu. It picks the page's address, title and toolbar action.
 */
@Parcelize
enum class QuateTixUrlType : Parcelable {
    QUATETIX_HOME_PAGE,
    QUATETIX_MORE_OPTIONS,
}
