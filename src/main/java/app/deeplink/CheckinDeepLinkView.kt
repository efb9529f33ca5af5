package app.deeplink

import ui.BaseView

interface CheckinDeepLinkView : BaseView {
    /**
     * Used for notification-settings links, which need no request or loading indicator.
     */
    fun openNotificationSettings()
}
