/*
 * Runs a 3D Secure payment step in a web view and returns its outcome to whoever launched it.
 * buildRequest packs the redirect URL, the request payload and the redirect type into the launch
 * bundle. On setup, the payload is POSTed to the redirect URL. The web view reports approval,
 * fallback or failure through the listener callbacks, and each is forwarded to the presenter.
 * sendResult packs the outcome into a result intent, and the companion getters read it back on the
 * caller's side.
 */
package com.lorberix.mea.pegasus.ui.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import app.navigation5.ActivityNavigationEvent
import app.ui.binding.Secure3dBinding
import com.renbefen.pegasus.R
import java.net.URLEncoder
import app.mvp3.BaseBindingActivity
import payment.threeds.ThreeDsPresenter
import payment.threeds.ThreeDsView
import payment.webview.PaymentWebViewListener

class Secure3DActivity : BaseBindingActivity<ThreeDsView, ThreeDsPresenter, Secure3dBinding>(), ThreeDsView, PaymentWebViewListener {

    companion object {
        fun buildRequest(redirectUrl: String, redirectRequest: String, redirectType: String?): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putString("KEY_REDIRECT_URL", redirectUrl)
            bundle.putString("KEY_REDIRECT_REQUEST", redirectRequest)
            bundle.putString("KEY_REDIRECT_TYPE", redirectType)
            // 65516 is the request code the caller receives the 3D Secure result with
            return ActivityNavigationEvent(
                Secure3DActivity::class.java,
                bundle,
                65516
            )
        }

        fun getOptionIdentifier(data: Intent) = data.getStringExtra("KEY_OPTION_IDENTIFIER")
        fun getRedirectType(data: Intent) = data.getStringExtra("KEY_REDIRECT_TYPE")
        fun getOrderId(data: Intent) = data.getStringExtra("KEY_ORDER_ID")
        /**
         * A result intent without the result extra is read as a failure, so only an explicit flow
         * type from sendResult can report anything else.
         */
        fun getFlowType(data: Intent) = data.getStringExtra("KEY_3D_SECURE_RESULT") ?: "Secure3DFlowType_FAILURE"
        fun getGiftCardId(data: Intent) = data.getStringExtra("KEY_GIFT_CARD_ID")
        fun getErrorCode(data: Intent) = data.getStringExtra("KEY_ERROR_CODE")
    }

    override fun getLayoutResId() = R.layout.activity_secure_3d
    override fun createBinding() = Secure3dBinding.inflate(layoutInflater)
    fun createNoModel() = null
    override fun createPresenter() = ThreeDsPresenter()

    fun getRedirectUrl() = intent.extras?.getString("KEY_REDIRECT_URL")
    private fun getRedirectRequest() = intent.extras?.getString("KEY_REDIRECT_REQUEST")
    fun getRedirectType() = intent.extras?.getString("KEY_REDIRECT_TYPE")

    override fun showLoading() {
        presenter.hideProgress()
    }

    override fun hideLoading() {
        presenter.dismissDialog()
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)

        toolbar.setTitle(R.string.payment_title)

        // The payload is URL-encoded as UTF-8 so that reserved characters survive in the form
        // body. For example, a value "a b&c" is sent as "&redirectRequest=a+b%26c".
        val data: String = "&redirectRequest=" + URLEncoder.encode(getRedirectRequest(), "UTF-8")
        // If there is no redirect URL, nothing is posted and the web view stays empty.
        getRedirectUrl()?.let {
            binding.secure3dWebView.postUrl(it, data.toByteArray())
        }
    }

    override fun onBindingCreated() {
        super.onBindingCreated()
        val binding = binding.secure3dWebView
        // Registering the activity here is what routes the web view's approved, fallback and
        // failed callbacks into the methods below.
        binding.setWebViewClientListener(this)
        binding.webChromeClient = WebChromeClient()
        binding.requestFocus(View.FOCUS_DOWN)
    }

    /**
     * Each payment callback dismisses the dialog first, then passes the final URL to the matching
     * presenter handler.
     */
    override fun onPaymentApproved(url: String) {
        presenter.dismissDialog()
        presenter.onSuccess(url)
    }

    override fun onPaymentFallback(url: String) {
        presenter.dismissDialog()
        presenter.onFallback(url)
    }

    override fun onPaymentFailed(url: String) {
        presenter.dismissDialog()
        presenter.onFailure(url)
    }

    override fun sendResult(flowType: String, giftCardId: String?, errorCode: String?, orderId: String?, optionIdentifier: String?) {
        val returnIntent = Intent()
        // The flow type is always written, so getFlowType falls back to its failure default only
        // when the intent did not come from this method.
        returnIntent.putExtra("KEY_3D_SECURE_RESULT", flowType)
        // Null values are left out rather than stored, so the matching companion getters return
        // null for them.
        giftCardId?.let { returnIntent.putExtra("KEY_GIFT_CARD_ID", it) }
        orderId?.let { returnIntent.putExtra("KEY_ORDER_ID", it) }
        errorCode?.let { returnIntent.putExtra("KEY_ERROR_CODE", it) }
        optionIdentifier?.let { returnIntent.putExtra("KEY_OPTION_IDENTIFIER", it) }
        // Echoes the redirect type from the launch bundle, so the caller gets back the same type
        // it passed to buildRequest.
        getRedirectType()?.let { returnIntent.putExtra("KEY_REDIRECT_TYPE", it) }
        // The result code is RESULT_OK for every outcome, so callers must tell success from
        // failure by reading getFlowType.
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
