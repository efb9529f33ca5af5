/*
 * Lets the presenter hand a calendar intent to the UI to launch.
 */
package app.dalrato

import android.content.Intent
import mvp2.BackNavigationWarningHost

interface CalendarEventView : BackNavigationWarningHost {
    fun startCalendarIntent(intent: Intent)
}
