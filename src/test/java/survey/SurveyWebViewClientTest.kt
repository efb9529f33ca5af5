package survey

import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SurveyWebViewClientTest {

    private class Events : SurveyListener {
        val calls = mutableListOf<String>()
        override fun onClose() { calls += "loaded" }
        override fun onSkip() { calls += "loading" }
        override fun onSubmit() { calls += "submitted" }
    }

    private val webView = WebView(ApplicationProvider.getApplicationContext())

    @Test
    fun reachingTheSurveysLastPageSubmitsIt() {
        val events = Events()
        val client = SurveyWebViewClient("https://survey.example/thanks", events)

        client.onPageStarted(webView, "https://survey.example/q1", null)
        client.onPageFinished(webView, "https://survey.example/q1")
        client.onPageFinished(webView, "https://survey.example/thanks?id=7")

        assertEquals(listOf("loading", "loaded", "loaded", "submitted"), events.calls)
    }

    @Test
    fun aSurveyWithoutALastPageIsNeverSubmittedByNavigation() {
        val events = Events()
        SurveyWebViewClient(null, events).onPageFinished(webView, "https://survey.example/thanks")

        assertEquals(listOf("loaded"), events.calls)
    }
}
