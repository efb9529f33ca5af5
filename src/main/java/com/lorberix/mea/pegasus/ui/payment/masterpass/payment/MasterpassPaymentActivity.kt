/*
 * Runs a Masterpass card payment inside an embedded web view and hands the outcome back to the
 * launching screen as an activity result. The launch bundle carries a MasterpassPaymentUiModel,
 * which is wrapped into the view state holder that most getters here read from. The presenter
 * drives the flow and calls back into navigateToResult, setInterrupting or saveGiftCardId.
 * navigateToResult builds the services object once, then starts a purchase whose three callbacks
 * send success, network failure and 3D Secure failure back to the presenter. The companion builds
 * the launch event and decodes the returned intent.
 */
package com.lorberix.mea.pegasus.ui.payment.masterpass.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.ui.binding.MasterPassBaseBinding
import pelriren.masterpass.MasterPassServices
import pelriren.masterpass.attributes.MasterPassWebView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.masterpass.HiltMasterpassPaymentActivity
import app.masterpass.MasterpassPaymentPresenter
import app.masterpass.MasterpassPaymentRequest
import app.masterpass.MasterpassPaymentUiModel
import app.masterpass.MasterpassPaymentView
import app.masterpass3.MasterPassHelper
import app.navigation5.ActivityNavigationEvent
import unnamed.ExtraDelegate
import app.util4.orTrue

@AndroidEntryPoint
class MasterpassPaymentActivity :
    HiltMasterpassPaymentActivity<MasterpassPaymentView, MasterpassPaymentPresenter, MasterPassBaseBinding>(),
    MasterpassPaymentView {

    // Read from the launching intent's extras; a missing model fails with a NullPointerException.
    val uiModel: MasterpassPaymentUiModel by ExtraDelegate { _, _ ->
        intent.extras?.getParcelable<Parcelable>(KEY_UI_MODEL) as MasterpassPaymentUiModel
    }

    @Inject
    lateinit var masterPassHelper: MasterPassHelper

    @JvmField
    var masterPassServices: MasterPassServices? = null

    val webView: MasterPassWebView
        get() = binding.webView

    /**
     * Yields null when the base holder is absent or is not a MasterpassPaymentRequest, and the
     * getters below then fall back to empty strings or nulls.
     */
    override val viewStateHolder: MasterpassPaymentRequest?
        get() = super.viewStateHolder as? MasterpassPaymentRequest

    override val orderId: String
        get() = viewStateHolder?.uiModel?.orderId.orEmpty()

    override val bankIcaCode: String
        get() = viewStateHolder?.uiModel?.bankIcaCode.orEmpty()

    override val msisdn: String
        get() = viewStateHolder?.uiModel?.msisdn.orEmpty()

    override val redirectRequest: String?
        get() = viewStateHolder?.uiModel?.redirectRequest

    override val cardName: String?
        get() = viewStateHolder?.uiModel?.cardName

    /**
     * Unlike its neighbours this getter has no fallback: with no holder or no ui model it throws
     * instead of returning a default.
     */
    override val installmentCount: Int
        get() = viewStateHolder!!.uiModel!!.installmentCount

    val fragment: Fragment?
        get() = null

    override fun createPresenter(): MasterpassPaymentPresenter {
        return MasterpassPaymentPresenter()
    }

    override fun createViewStateHolder(): MasterpassPaymentRequest {
        return MasterpassPaymentRequest(uiModel)
    }

    override fun createBinding(): MasterPassBaseBinding {
        return MasterPassBaseBinding.inflate(layoutInflater)
    }

    /**
     * Back presses are always handed to the presenter and reported as intercepted.
     */
    override fun shouldInterceptBack(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Setup runs only on the first call, while masterPassServices is still null; later calls reuse
     * the same services object and page-load observer and go straight to the purchase.
     */
    override fun navigateToResult() {
        masterPassServices ?: let {
            masterPassServices = MasterPassServices(this, uiModel.msisdn)
            masterPassHelper.updateToken(uiModel.masterPassToken)
            masterPassHelper.observePageLoad(
                webView,
                { presenter.loadingScreenDisplayer.show() },
                { presenter.loadingScreenDisplayer.dismiss() }
            )
        }
        (viewStateHolder?.uiModel?.amount?.toIntOrNull())?.let { amount ->
            masterPassServices?.let { masterPassServices ->
                presenter.loadingScreenDisplayer.show()
                // The purchase is reached only when amount parses as a whole number: "150" gives
                // 150, while "12.50" or a missing amount yields null, so the method returns
                // without showing the loader or calling purchase.
                masterPassHelper.purchase(
                    masterPassServices,
                    viewStateHolder?.uiModel?.cardName.orEmpty(),
                    amount,
                    viewStateHolder?.uiModel?.orderId.orEmpty(),
                    installmentCount,
                    webView,
                    {
                        // Success passes the helper's result to the presenter and leaves the
                        // loader up, unlike the two failure paths below, which dismiss it first.
                        presenter.completeInlinePayment3(it)
                    },
                    {
                        presenter.loadingScreenDisplayer.dismiss()
                        presenter.showNetworkError()
                    },
                    {
                        presenter.loadingScreenDisplayer.dismiss()
                        presenter.show3DSecureError()
                    },
                )
            }
        }
    }

    /**
     * Ends the screen as cancelled, carrying the flag under KEY_CANCEL_INTERRUPT for
     * getCancelInterrupt to read.
     */
    override fun setInterrupting(interrupt: Boolean) {
        setResult(Activity.RESULT_CANCELED, Intent().apply {
            putExtra(KEY_CANCEL_INTERRUPT, interrupt)
        })
        finish()
    }

    /**
     * The only path in this screen that returns RESULT_OK.
     */
    override fun saveGiftCardId(giftCardId: String) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(KEY_GIFT_CARD_ID, giftCardId)
        })
        finish()
    }

    /**
     * After the base retry handling, control is handed to the presenter's back action.
     */
    override fun onRetry() {
        super.onRetry()
        presenter.handleBackAction()
    }

    companion object Navigator {

        private const val KEY_UI_MODEL = "key_ui_model"
        private const val KEY_GIFT_CARD_ID = "KEY_GIFT_CARD_ID"
        private const val KEY_CANCEL_INTERRUPT = "key_cancel_interrupt"

        /**
         * The caller must match request code 65511 when it receives the result.
         */
        fun createEvent(uiModel: MasterpassPaymentUiModel): ActivityNavigationEvent {
            return ActivityNavigationEvent(
                clazz = MasterpassPaymentActivity::class.java,
                bundle = Bundle().apply {
                    putParcelable(KEY_UI_MODEL, uiModel)
                },
                requestCode = 65511
            )
        }

        fun getCancelInterrupt(data: Intent): Boolean? {
            // A missing key gives the default true, so an intent without the flag reads as
            // interrupted.
            return data.extras?.getBoolean(KEY_CANCEL_INTERRUPT, true).orTrue()
        }

        fun getGiftCardId(data: Intent?): String? {
            // Null when data is null or carries no gift card id, as with the cancelled result from
            // setInterrupting.
            return data?.getStringExtra(KEY_GIFT_CARD_ID)
        }
    }
}
