/*
 * Screen hooks that the deeplink presenter calls for targets it does not build itself.
 */
package app.deeplink2

import app.navigation5.ActivityNavigationEvent
import mvp2.BackNavigationWarningHost

interface DeeplinkView : BackNavigationWarningHost {
    fun openNotificationSettings()

    fun getProfileScreen(): ActivityNavigationEvent
}
