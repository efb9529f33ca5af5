package lanralia.sdk

import android.content.Intent
import android.text.TextUtils
import app.network2.ApiProvider
import app.share.LanraliaSdk
import app.widget2.Customer
import app.widget2.CustomerDetails
import app.widget2.MobileCache
import app.widget2.TriggerCache
import app.widget2.WidgetLayout
import co.lanralia.feedback.presentation.activities.LanraliaActivity
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared process-wide state. Each fetch or trigger call overwrites viewMode, so the last call made
 * wins.
 */
object LanraliaSdkHelper {

    var viewMode: ViewMode = ViewMode.DEFAULT
    internal var title: WidgetLayout? = null

    /**
     * Resolves the Customer object for the given customer details.
     *
     * Currently, this method always returns null.
     * @param lanraliaCustomer The customer details (currently unused).
     */
    internal fun resolveCustomer(lanraliaCustomer: CustomerDetails?): Customer? {
        return null
    }

    /**
     * Validates that the provided string is not empty. If the string is empty,
     * an IllegalArgumentException is thrown with the provided error message.
     *
     * @param value The string to be validated.
     * @param message The error message to be included in the exception if the string is empty.
     * @return The validated string.
     * @throws IllegalArgumentException if the string is empty.
     */
    fun requireNotEmpty(value: String?, message: String): String? {
        // TextUtils.isEmpty is true for both null and "", so null also throws, while a
        // whitespace-only string passes.
        if (TextUtils.isEmpty(value)) {
            throw IllegalArgumentException(message)
        }
        return value
    }

    /**
     * Fetches SDK details and triggers the survey with provided flow ID.
     *
     * @param viewMode The view mode for the survey (default or bottom sheet).
     * @param lanraliaCustomer The customer details; currently not sent with the trigger request.
     * @param flowId The flow ID to be used for this operation.
     * @param language The language to be used for the survey UI.
     * @param payload Additional payload to be passed with the trigger request.
     */
    internal fun fetchSdkDetail(
        viewMode: ViewMode,
        title: WidgetLayout?,
        flowId: String?,
        lanraliaCustomer: CustomerDetails?,
        language: String?,
        payload: HashMap<String, String>?
    ) {
        // Assigned before the early returns, so viewMode changes even when no request is sent.
        LanraliaSdkHelper.viewMode = viewMode
        val sdkManager = LanraliaSdk.manager ?: return
        val apiService = ApiProvider.getInstance().apiService ?: return
        val requestCall =
            apiService.getSdkDetail(sdkManager.appId, sdkManager.accessKey)
        requestCall?.enqueue(
            DetailCallback(lanraliaCustomer, payload, flowId, language, viewMode, title)
        )
    }

    /**
     * Initializes the SDK by fetching SDK details if there is an active internet connection.
     * If no connection is available, the details fetch fails.
     */
    fun initialize() {
        val context = LanraliaSdk.context
        // LanraliaSdk.context must be set before this call; the !! throws NullPointerException when
        // it is null.
        if (NetworkChecker.isOnline(context!!)) {
            Logger2.log("LanraliaSDKHelper", "Internet connection is available. Proceeding with SDK detail fetch...")
            val sdkManager = LanraliaSdk.manager ?: return
            val apiService = ApiProvider.getInstance().apiService ?: return
            val requestCall =
                apiService.getSdkDetail(sdkManager.appId, sdkManager.accessKey)
            requestCall?.enqueue(InitCallback())
        } else {
            // No SurveyEvent fires when offline, so listeners receive neither INIT_SUCCESS nor
            // INIT_FAILED.
            Logger2.log("LanraliaSDKHelper", "SDK Detail Fetch Failed: No Internet Connection")
        }
    }

    /**
     * Triggers a survey with the given parameters and sends a request to the API.
     *
     * @param viewMode The view mode for the survey (default or bottom sheet).
     * @param customer The customer to be passed to the trigger request.
     * @param flowId The flow ID to be used for this operation.
     * @param language The language to be used for the survey UI.
     * @param payload Additional payload to be passed with the trigger request.
     */
    internal fun triggerSurvey(
        viewMode: ViewMode,
        title: WidgetLayout?,
        flowId: String?,
        customer: Customer?,
        language: String?,
        payload: HashMap<String, String>?
    ) {
        LanraliaSdkHelper.viewMode = viewMode
        // Keys are left out entirely when their value is null, rather than being sent as null.
        val data = HashMap<String, Any?>()
        if (customer != null) {
            data["customer"] = customer
        }
        if (payload != null) {
            data["payload"] = payload
        }

        val sdkManager = LanraliaSdk.manager ?: return
        val apiService = ApiProvider.getInstance().apiService ?: return
        val requestCall =
            apiService.getTrigger(sdkManager.appId, sdkManager.accessKey, flowId, data)
        // Each callback captures its own request's flowId, language and viewMode, so a later call
        // changing LanraliaSdkHelper.viewMode does not affect this response.
        requestCall?.enqueue(TriggerCallback(flowId, data, language, viewMode, title))
    }

    /**
     * Logs the given SurveyEvent action and passes it to the SDK manager's listener.
     *
     * @param action The SurveyEvent to be logged and passed on.
     */
    fun triggerEvent(action: SurveyEvent) {
        Logger2.log("LanraliaSDKHelper", "Triggering event: $action")
        LanraliaSdk.manager?.analytics?.notifyEvent(action)
    }

    /**
     * DetailCallback is a callback that handles the success or failure of the SDK details request.
     */
    private class DetailCallback(
        private val lanraliaCustomer: CustomerDetails?,
        private val payload: HashMap<String, String>?,
        private val flowId: String?,
        private val lang: String?,
        private val viewMode: ViewMode,
        private val title: WidgetLayout?
    ) : Callback<MobileCache?> {

        override fun onResponse(
            call: Call<MobileCache?>,
            response: Response<MobileCache?>
        ) {
            // Only exactly 200 counts as success here; any other status, including other 2xx
            // codes, reports INIT_FAILED.
            if (response.code() == 200) {
                Logger2.log("LanraliaSDKHelper", "SDK Detail Fetch Successful")
                // Saved before the trigger request is built, and the trigger takes its ids from
                // this same body.
                response.body()?.save()
                // Only the payload goes into this trigger request; lanraliaCustomer is not added.
                val data = HashMap<String, Any?>()
                if (payload != null) {
                    data["payload"] = payload
                }
                val requestCall =
                    ApiProvider.getInstance().apiService?.getTrigger(
                        response.body()?.appId.toString(),
                        response.body()?.accessKey.toString(),
                        flowId,
                        data
                    )
                requestCall?.enqueue(object : Callback<TriggerCache?> {
                    override fun onResponse(
                        call: Call<TriggerCache?>,
                        response: Response<TriggerCache?>
                    ) {
                        // A failed or incomplete trigger response is only logged and no
                        // SurveyEvent is fired. Unlike TriggerCallback, hidden-widget flags are
                        // not checked on this path.
                        if (response.code() == 200 && response.body() != null && response.body()?.flowId != null) {
                            Logger2.log("LanraliaSDKHelper", "SDK Trigger Fetch Successful")
                            response.body()?.save()
                            // canDisplayOnce returns true when display must be blocked, so
                            // DISPLAY_ONCE is fired instead of opening the activity.
                            if (canDisplayOnce()) {
                                triggerEvent(SurveyEvent.DISPLAY_ONCE)
                            } else {
                                val ctx = LanraliaSdk.context
                                if (ctx != null) {
                                    val intent = Intent()
                                    intent.setClass(ctx, LanraliaActivity::class.java)
                                    // NEW_TASK is required because the stored context may not be
                                    // an Activity. SINGLE_TOP reuses an instance already on top
                                    // instead of stacking another.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    intent.putExtra("lang", lang)
                                    intent.putExtra("base64String", response.body()?.payload)
                                    intent.putExtra("defaultViewMode", viewMode.code)
                                    // The title extras are always put as null, so the keys exist
                                    // with no value.
                                    intent.putExtra("titleText", null as String?)
                                    intent.putExtra("titleTextSize", null as Serializable?)
                                    intent.putExtra("titleTextStyle", null as Serializable?)
                                    intent.putExtra("titleTextColor", null as Serializable?)
                                    intent.putExtra("titleBackgroundColor", null as Serializable?)
                                    intent.putExtra("titleFontStyle", null as String?)
                                    ctx.startActivity(intent)
                                }
                            }
                        } else {
                            Logger2.log(
                                "LanraliaSDKHelper",
                                "SDK Trigger Fetch Failed: $response"
                            )
                        }
                    }

                    override fun onFailure(call: Call<TriggerCache?>, t: Throwable) {
                        Logger2.log(
                            "LanraliaSDKHelper",
                            "SDK Trigger Fetch Failed: " + t.message
                        )
                    }
                })
            } else {
                Logger2.log("LanraliaSDKHelper", "SDK Detail Fetch Failed: $response")
                triggerEvent(SurveyEvent.INIT_FAILED)
            }
        }

        override fun onFailure(call: Call<MobileCache?>, t: Throwable) {
            Logger2.log("LanraliaSDKHelper", "SDK Detail Fetch Failed: " + t.message)
            triggerEvent(SurveyEvent.INIT_FAILED)
        }
    }

    /**
     * InitCallback is a callback that handles the success or failure of the initial SDK detail request.
     */
    private class InitCallback : Callback<MobileCache?> {
        override fun onResponse(
            call: Call<MobileCache?>,
            response: Response<MobileCache?>
        ) {
            // Only exactly 200 is success; other 2xx codes also report INIT_FAILED.
            if (response.code() == 200) {
                Logger2.log("LanraliaSDKHelper", "SDK Detail Fetch Successful")
                // The body is saved before INIT_SUCCESS is fired; keep this order if listeners
                // read the cached details.
                response.body()?.save()
                triggerEvent(SurveyEvent.INIT_SUCCESS)
            } else {
                Logger2.log(
                    "LanraliaSDKHelper",
                    "SDK Detail Fetch Failed. Response Code: $response"
                )
                triggerEvent(SurveyEvent.INIT_FAILED)
            }
        }

        override fun onFailure(call: Call<MobileCache?>, t: Throwable) {
            Logger2.log("LanraliaSDKHelper", "SDK Detail Fetch Failed: " + t.message)
            triggerEvent(SurveyEvent.INIT_FAILED)
        }
    }

    /**
     * TriggerCallback handles the success or failure of the trigger event API request.
     */
    private class TriggerCallback(
        private val flowId: String?,
        private val data: HashMap<String, Any?>,
        private val lang: String?,
        private val viewMode: ViewMode,
        private val title: WidgetLayout?
    ) : Callback<TriggerCache?> {
        override fun onResponse(
            call: Call<TriggerCache?>,
            response: Response<TriggerCache?>
        ) {
            // isSuccessful accepts any status from 200 to 299, unlike the exact 200 checks in the
            // other callbacks. Every failure branch below only logs and fires no SurveyEvent.
            if (response.isSuccessful) {
                response.body()?.let {
                    // body is not null
                    if (it.flowId != null) {
                        Logger2.log("LanraliaSDKHelper", "SDK Trigger Fetch Successful")
                        // Only the first hideWidgetTypes entry decides. "channel_quota_exceeded"
                        // maps to CHANNEL_QUOTA_EXCEEDED; anything else, including an empty list,
                        // maps to PREVENT_MULTIPLE_FEEDBACK.
                        if (response.body()?.hideWidget == true && response.body()?.hideWidgetTypes != null) {
                            if (response.body()?.hideWidgetTypes?.firstOrNull() == "channel_quota_exceeded") {
                                Logger2.log("LanraliaSDKHelper", "The Quota Exceeded")
                                triggerEvent(SurveyEvent.CHANNEL_QUOTA_EXCEEDED)
                            } else {
                                Logger2.log(
                                    "LanraliaSDKHelper",
                                    "The Customer Already Opened Survey"
                                )
                                triggerEvent(SurveyEvent.PREVENT_MULTIPLE_FEEDBACK)
                            }
                        } else {
                            // The trigger body is saved only when the survey is not hidden, so a
                            // hidden response is never written to the cache.
                            response.body()?.save()
                            if (canDisplayOnce()) {
                                triggerEvent(SurveyEvent.DISPLAY_ONCE)
                            } else {
                                val ctx = LanraliaSdk.context
                                if (ctx != null) {
                                    val intent = Intent()
                                    intent.setClass(ctx, LanraliaActivity::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    intent.putExtra("lang", lang)
                                    intent.putExtra("base64String", response.body()?.payload)
                                    intent.putExtra("defaultViewMode", viewMode.code)
                                    intent.putExtra("titleText", null as String?)
                                    intent.putExtra("titleTextSize", null as Serializable?)
                                    intent.putExtra("titleTextStyle", null as Serializable?)
                                    intent.putExtra("titleTextColor", null as Serializable?)
                                    intent.putExtra("titleBackgroundColor", null as Serializable?)
                                    intent.putExtra("titleFontStyle", null as String?)
                                    ctx.startActivity(intent)
                                }
                            }
                        }

                    } else {
                        Logger2.log(
                            "LanraliaSDKHelper",
                            "SDK Trigger Fetch Failed: flowId is null"
                        )
                    }
                } ?: run {
                    Logger2.log(
                        "LanraliaSDKHelper",
                        "SDK Trigger Fetch Failed: Response body is null"
                    )
                }
            } else {
                Logger2.log(
                    "LanraliaSDKHelper",
                    "SDK Trigger Fetch Failed: Response Code: ${response.toString()}"
                )
            }
        }

        override fun onFailure(call: Call<TriggerCache?>, t: Throwable) {
            Logger2.log("LanraliaSDKHelper", "Sdk Trigger Failed " + t.message)
        }
    }

    /**
     * Returns true if the survey must not be shown yet; clears the stored
     * display-once state when the feature is disabled.
     */
    fun canDisplayOnce(): Boolean {
        // A null displayOnce, as when no MobileCache is cached, is treated as disabled.
        val isDisplayOnce = MobileCache.get()?.displayOnce
        return if (isDisplayOnce == true) {
            DisplayOnceStore.shouldBlock()
        } else {
            // Clearing both keys while the feature is disabled means re-enabling it starts with no
            // earlier display blocking the survey.
            DisplayOnceStore.removeKey("display_once_")
            DisplayOnceStore.removeKey("display_once_delay_period_")
            false
        }
    }
}
