/*
 * Screen opened from a deep link. It reads a DeepLinkModel from its launch extras, shows the model
 * type's title in the toolbar and hands the model to a CheckinDeepLinkPresenter. That presenter
 * can call back into this screen to open the system notification settings for this app.
 * createIntent builds the launch event, so the model is stored under the same key that the screen
 * reads.
 */
package com.lorberix.mea.pegasus.core.util.deeplink.navigator

import android.content.Intent
import android.os.Bundle
import deeplink.DeepLinkModel
import app.deeplink.CheckinDeepLinkPresenter
import app.deeplink.DeepLinkNavigatorBaseActivity
import app.deeplink.CheckinDeepLinkView
import app.navigation5.ActivityNavigationEvent

class DeepLinkNavigatorActivity : DeepLinkNavigatorBaseActivity<CheckinDeepLinkView, CheckinDeepLinkPresenter>(), CheckinDeepLinkView {

    /**
     * Read from the intent on first access and then cached; stays null when the activity was
     * started without the extra.
     */
    private val deepLinkModelLazy = lazy { intent.getParcelableExtra<DeepLinkModel>(EXTRA_DEEP_LINK) }

    companion object {
        private const val EXTRA_DEEP_LINK = "deepLinkModel"

        fun createIntent(deepLinkModel: DeepLinkModel): ActivityNavigationEvent {
            val extras = Bundle()
            extras.putParcelable(EXTRA_DEEP_LINK, deepLinkModel)
            return ActivityNavigationEvent(DeepLinkNavigatorActivity::class.java, extras)
        }
    }


    override fun createPresenter() = CheckinDeepLinkPresenter()

    override fun getScreenData(): Void? = null

    fun getDeepLinkModel(): DeepLinkModel? {
        return deepLinkModelLazy.value
    }

    override fun openNotificationSettings() {
        val intent = Intent()
        // The new-task flag is added because the settings screen is started from the application's
        // package context.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", applicationContext.packageName)
        intent.apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing model or type gives an empty title instead of failing, and the presenter still
        // receives the possibly null model.
        toolbarActions.setTitle2(getDeepLinkModel()?.type?.title ?: "")
        presenter.process(getDeepLinkModel())
    }
}
