package payment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.lorberix.mea.pegasus.ui.webview.Secure3DActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The 3-D Secure page: it posts the payment's redirect request to the bank's address and hands the
 * outcome the bank's page ends on (approved or failed, with its order or error code) back to the
 * payment screen.
 */
@RunWith(RobolectricTestRunner::class)
class Secure3DPageTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = backend.Backend.stop()

    private fun openPage(): Pair<Secure3DActivity, WebView> {
        val event = Secure3DActivity.buildRequest("https://bank.invalid/3ds", "a b&c", "CC")
        assertEquals(65516, event.requestCode)
        val page = Robolectric.buildActivity(Secure3DActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        idle(2)
        return page to page.findViewById(R.id.activity_secure_3d_web_view)!!
    }

    @Test
    fun anApprovedChallengeReturnsTheOrderToThePaymentScreen() {
        val (page, web) = openPage()
        shadowOf(web).webViewClient.onPageFinished(web, "https://bank.invalid/done?orderId=O7&optionIdentifier=CC1&status=APPROVED")
        idle(1)

        assertTrue(page.isFinishing)
        val result = shadowOf(page).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("Secure3DFlowType_SUCCESS", Secure3DActivity.getFlowType(result))
        assertEquals("O7", Secure3DActivity.getOrderId(result))
        assertEquals("CC1", Secure3DActivity.getOptionIdentifier(result))
        assertEquals("CC", Secure3DActivity.getRedirectType(result))
    }

    @Test
    fun theBanksRedirectToTheApprovedOutcomeReturnsTheOrderWithoutLoadingIt() {
        val (page, web) = openPage()
        val outcome = Uri.parse("https://bank.invalid/done?orderId=O7&optionIdentifier=CC1&status=APPROVED")
        val redirect = object : WebResourceRequest {
            override fun getUrl() = outcome
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect))
        idle(1)

        assertTrue(page.isFinishing)
        assertEquals("Secure3DFlowType_SUCCESS", Secure3DActivity.getFlowType(shadowOf(page).resultIntent))
        assertEquals("O7", Secure3DActivity.getOrderId(shadowOf(page).resultIntent))
    }

    @Test
    fun aFailedChallengeReturnsTheBanksErrorCode() {
        val (page, web) = openPage()
        shadowOf(web).webViewClient.onPageFinished(web, "https://bank.invalid/done?errorCode=51&orderId=O7&status=FAILED")
        idle(1)

        val result = shadowOf(page).resultIntent
        assertEquals("Secure3DFlowType_FAILURE", Secure3DActivity.getFlowType(result))
        assertEquals("51", Secure3DActivity.getErrorCode(result))
    }
}
