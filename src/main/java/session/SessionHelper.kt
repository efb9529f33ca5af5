/*
 * Wraps DeepLinkHandler's pending redirect: checks it, clears it, or resolves it and forwards any
 * non-null resulting event to the view.
 */
package session

import deeplink.DeepLinkHandler
import mvp2.BackNavigationWarningHost

class SessionHelper {

    val isActive: Boolean
        get() = DeepLinkHandler.isRedirectPending()

    fun clearSession() {
        DeepLinkHandler.clearRedirect()
    }

    fun applyViewState(view: BackNavigationWarningHost) {

        val activityNavigationEvent = DeepLinkHandler.resolveRedirect()

        activityNavigationEvent?.let(view::onNavigationEvent)

    }
}
