package pelriren.masterpass

import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pelriren.masterpass.attributes.MasterPassWebView
import pelriren.masterpass.interfaces.ValidateTransaction3DListener
import pelriren.masterpass.management.MasterPassManager
import pelriren.masterpass.management.ServiceResponse
import pelriren.masterpass.response.InternalError
import pelriren.masterpass.response.ServiceError
import pelriren.masterpass.response.ServiceResult
import pelriren.masterpass.results.ValidateTransaction3DResult

/**
 * The 3-D Secure page of a MasterPass payment: the web view opens the bank's page and reports the
 * result address the bank sends it to.
 */
@RunWith(RobolectricTestRunner::class)
class MasterPassWebViewTest {

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val webView by lazy { MasterPassWebView(context) }
    private val outcomes = mutableListOf<String>()

    private val listener = object : ValidateTransaction3DListener {
        override fun onSuccess(validateTransaction3DResult: ValidateTransaction3DResult) {
            outcomes += "success:" + validateTransaction3DResult.token
        }

        override fun onServiceError(serviceError: ServiceError) {
            outcomes += "error:" + serviceError.responseCode + " " + serviceError.mdStatus + " " + serviceError.mdMsg
        }

        override fun onInternalError(internalError: InternalError) {
            outcomes += "internal:" + internalError.errorCode
        }

        override fun onVerifyUser(serviceResult: ServiceResult) {
            outcomes += "verify:" + serviceResult.responseCode
        }
    }

    @Before
    fun paymentAskedFor3DSecure() {
        MasterPassManager.lastResponse = ServiceResponse().apply {
            token = "t-3d"
            url3D = "https://bank.example/3d?session=1"
            url3DSuccess = "https://merchant.example/3d/ok"
            url3DError = "https://merchant.example/3d/fail"
        }
    }

    @Test
    fun theBankPageOpensAndItsSuccessAddressValidatesThePayment() {
        MasterPassServices(context, "905321112233").validateTransaction3D(webView, listener)
        assertEquals("https://bank.example/3d?session=1", shadowOf(webView as WebView).lastLoadedUrl)

        finish("https://bank.example/3d/step2")
        finish("https://merchant.example/3d/ok?responseCode=0000&token=validated")

        assertEquals(listOf("success:validated"), outcomes)
    }

    @Test
    fun theErrorAddressCarriesTheBankStatusAndMessage() {
        MasterPassServices(context, "905321112233").validateTransaction3D(webView, listener)

        finish("https://merchant.example/3d/fail?responseCode=1051&mdStatus=0&mdErrorMsg=Not%20authenticated")

        assertEquals(listOf("error:1051 0 Not authenticated"), outcomes)
    }

    @Test
    fun aSuccessAddressAskingForAnotherStepIsPassedOnAsVerification() {
        MasterPassServices(context, "905321112233").validateTransaction3D(webView, listener)

        finish("https://merchant.example/3d/ok?responseCode=5001&token=next&message=OTP")

        assertEquals(listOf("verify:5001"), outcomes)
        assertEquals("5001", MasterPassManager.lastResponse.responseCode)
    }

    @Test
    fun aPaymentWithoutABankPageFailsAtOnce() {
        MasterPassManager.lastResponse = null

        MasterPassServices(context, "905321112233").validateTransaction3D(webView, listener)

        assertEquals(listOf("internal:E009"), outcomes)
    }

    private fun finish(url: String) {
        shadowOf(webView as WebView).webViewClient.onPageFinished(webView, url)
    }
}
