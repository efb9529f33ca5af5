package com.lorberix.mea.pegasus.core.util.deeplink.navigator.internal

import android.content.Intent
import android.os.Bundle
import app.deeplink2.DeepLinkBaseActivity
import app.deeplink2.DeeplinkPresenter
import app.deeplink2.DeeplinkView
import app.navigation5.ActivityNavigationEvent
import deeplink.DeepLinkHandler

/**
 * Opens the screen an internal deep link (an in-app message's link in the app's own scheme) names,
 * then closes; a link it does not resolve opens nothing.
 */
class InternalDeepLinkNavigatorActivity :
    DeepLinkBaseActivity<DeeplinkView, DeeplinkPresenter>(), DeeplinkView {

    override fun createPresenter() = DeeplinkPresenter()

    override fun getScreenData(): Nothing? = null

    /**
     * The profile, or the login that leads to it when no one is logged in.
     */
    override fun getProfileScreen(): ActivityNavigationEvent = DeepLinkHandler.openProfileRedirect(null)

    override fun openNotificationSettings() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", applicationContext.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.resolveDeeplink(intent, this)?.let { onNavigationEvent(it) }
        finish()
    }
}
