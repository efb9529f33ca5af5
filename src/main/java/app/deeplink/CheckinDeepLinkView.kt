/*
 * Declares the deep-link view, which adds the ability to open notification settings to its base
 * host.
 */
package app.deeplink

import mvp2.BackNavigationWarningHost

interface CheckinDeepLinkView : BackNavigationWarningHost {
    fun openNotificationSettings()
}
