package app.tripfinder

import app.localization.LocalizedStrings
import app.navigation5.ExternalUrlHandler
import com.renbefen.pegasus.R

/**
 * Opens the trip finder (the search by budget) in the browser, after the redirection notice.
 */
object TripFinderNavigator {

    fun open(urlHandler: ExternalUrlHandler) {
        urlHandler.openUrlWithDialog(
            LocalizedStrings.getString(R.string.tripfinder_redirection_url),
            LocalizedStrings.getString(R.string.general_urlRedirection_text),
        )
    }
}
