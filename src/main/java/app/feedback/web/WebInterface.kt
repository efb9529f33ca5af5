package app.feedback.web

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import co.lanralia.feedback.presentation.activities.LanraliaActivity
import lanralia.sdk.ActionHolder
import lanralia.sdk.DisplayOnceStore
import lanralia.sdk.Logger2
import lanralia.sdk.LanraliaSdkHelper
import lanralia.sdk.SurveyEvent
import org.json.JSONObject

/**
 * Receives the messages the survey page posts, as JSON objects naming a survey event
 * ({"event": "closed"}), reports the event and closes the survey when the page is done: at once
 * when closed, after a moment when feedback was sent so the page can thank the user.
 */
class WebInterface(private val activity: Activity, webView: WebView) {

    @JavascriptInterface
    fun receiveMessage(message: String?) {
        val event = parse(message) ?: return
        Logger2.log(TAG, "Survey event: $event")
        ActionHolder.action = event
        LanraliaSdkHelper.triggerEvent(event)
        when (event) {
            SurveyEvent.CLOSED, SurveyEvent.OUTSIDE -> close(0)
            SurveyEvent.SEND_FEEDBACK -> {
                DisplayOnceStore.saveDisplayState(true)
                close(CLOSE_DELAY_MILLIS)
            }
            else -> Unit
        }
    }

    private fun close(delayMillis: Long) {
        val handler = LanraliaActivity.CallbackHolder.handler ?: Handler(Looper.getMainLooper())
        val runnable = Runnable { if (!activity.isFinishing) activity.finish() }
        LanraliaActivity.CallbackHolder.handler = handler
        LanraliaActivity.CallbackHolder.runnable = runnable
        handler.postDelayed(runnable, delayMillis)
    }

    companion object {
        private const val TAG = "LanraliaWebInterface"
        private const val CLOSE_DELAY_MILLIS = 2000L

        fun parse(message: String?): SurveyEvent? = try {
            val name = JSONObject(message ?: return null).optString("event")
            SurveyEvent.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
        } catch (e: org.json.JSONException) {
            null
        }
    }
}
