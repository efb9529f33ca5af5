/*
 * Callbacks a flexible-search screen raises for closing, the daily toggle, choosing a selection
 * warning type, and retrying.
 */
package app.flexiblesearch

import app.flexiblesearch.warning.FlexibleSearchSelectionWarning

interface FlexibleSearchListener {

    fun onCloseRequested()

    fun onDailyToggled(daily: Boolean)

    fun onTypeSelected(type: FlexibleSearchSelectionWarning)

    fun onRetry()

}
