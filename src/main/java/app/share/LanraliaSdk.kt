/*
 * Entry point for the survey SDK. setup stores the manager and initialises the helper. launch then
 * reads the context through the manager's weak reference. If there is no manager, the context has
 * been collected, or the device is offline, launch returns without doing anything. Otherwise it
 * branches on MobileCache: with no cached data it fetches SDK details, and with cached data it
 * triggers the survey directly.
 */
package app.share

import android.content.Context
import app.widget2.CustomerDetails
import app.widget2.MobileCache
import app.widget2.WidgetLayout
import lanralia.sdk.Logger2
import lanralia.sdk.NetworkChecker
import lanralia.sdk.LanraliaSdkHelper
import lanralia.sdk.ViewMode

object LanraliaSdk {
    /**
     * Only setup can assign this; calling setup again replaces the earlier manager.
     */
    var manager: LanraliaSdkManager? = null
        private set

    /**
     * This is null before setup runs and after the referenced context has been garbage-collected.
     */
    val context: Context?
        get() = manager?.contextRef?.get()

    fun setup(lanraliaSDKManager: LanraliaSdkManager) {
        manager = lanraliaSDKManager
        Logger2.log("LanraliaSDK", "Setup Lanralia SDK")
        LanraliaSdkHelper.initialize()
    }

    internal fun launch(
        viewMode: ViewMode = ViewMode.DEFAULT,
        title: WidgetLayout? = null,
        flowId: String? = null,
        language: String? = null,
        attributes: HashMap<String, String>? = null,
        lanraliaCustomer: CustomerDetails? = null
    ) {
        context?.let { context ->
            if (!NetworkChecker.isOnline(context)) {
                // An offline launch is dropped, not queued for later.
                return
            }
            if (MobileCache.get() == null) {
                Logger2.log("LanraliaSDK", "Lanralia SDK init Failed before, getting SDK Detail...")
                // Here the customer is passed unresolved, and before language, unlike the order of
                // launch's own parameters.
                LanraliaSdkHelper.fetchSdkDetail(viewMode, title, flowId, lanraliaCustomer, language, attributes)
            } else {
                // resolveCustomer is applied only on this cached path.
                LanraliaSdkHelper.triggerSurvey(viewMode, title, flowId, LanraliaSdkHelper.resolveCustomer(lanraliaCustomer), language, attributes)
            }
        }
    }
}
