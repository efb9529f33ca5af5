/*
 * Starts a payment-flow screen from a flow code plus an optional pnr, surname and login-expansion
 * flag. buildDestination packs these values into the extras Bundle of an ActivityNavigationEvent,
 * and the lazy properties read them back from the intent. View setup sets the toolbar title
 * through the presenter and stores a partner id, and createFragment passes the same values on to
 * ObteMexFragment.
 */
package com.lorberix.mea.pegasus.ui.common.obtemex

import android.content.Intent
import android.os.Bundle
import analytics4.AnalyticsConfig
import app.obtemex.PaymentFlowPresenter
import app.obtemex.ObteMexBaseActivity
import app.obtemex.ObteMexUIModel
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent

class ObteMexActivity : ObteMexBaseActivity<BackNavigationWarningHost, PaymentFlowPresenter>(), BackNavigationWarningHost {

    companion object {
        private const val KeyPaymentFlow = "keyPaymentFlow"
        private const val KeyPnr = "keyPnr"
        private const val KeySurname = "keySurname"
        private const val KeyExpandLoginComponent = "keyExpandLoginComponent"

        /**
         * Null pnr or surname is still stored, so it reads back as null. When clearTask is true,
         * CLEAR_TASK with NEW_TASK opens the activity in a fresh task; otherwise no flags are
         * passed.
         */
        fun buildDestination(
            paymentFlow: Int,
            pnr: String? = null,
            surname: String? = null,
            clearTask: Boolean = false,
            expandLoginComponent: Boolean = false
        ): ActivityNavigationEvent {
            return ActivityNavigationEvent(
                ObteMexActivity::class.java,
                Bundle().let {
                    it.putInt(KeyPaymentFlow, paymentFlow)
                    it.putString(KeyPnr, pnr)
                    it.putString(KeySurname, surname)
                    it.putBoolean(KeyExpandLoginComponent, expandLoginComponent)
                    it
                },
                flags = if (clearTask) {
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                } else null
            )
        }

    }

    /**
     * Read on first use rather than at construction. A missing extra gives -1, which falls to the
     * else branch of sendScreenTracking.
     */
    private val paymentFlow by lazy { intent.getIntExtra(KeyPaymentFlow, -1) }
    val pnr: String? by lazy { intent.getStringExtra(KeyPnr) }
    val surname: String? by lazy { intent.getStringExtra(KeySurname) }
    private val expandLoginComponent by lazy { intent.getBooleanExtra(KeyExpandLoginComponent, false) }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        // The title comes from the presenter using the same flow code that drives tracking.
        toolbar.setTitle2(presenter.resolveTitle(paymentFlow))
        sendScreenTracking()
    }

    override fun createFragment(): ObteMexFragment {
        return ObteMexFragment.newInstance(
            paymentFlow,
            ObteMexUIModel(
                pnr = pnr,
                surname = surname,
                expandLoginComponent = expandLoginComponent
            )
        )
    }

    override fun createPresenter(): PaymentFlowPresenter = PaymentFlowPresenter()

    /**
     * Nothing is sent here; only a value is chosen. Flow 5 gives "1024", and any unlisted code,
     * including -1, gives "1021".
     */
    fun sendScreenTracking() {
        // Maps the payment flow to its tracking partner id
        val partnerId = when (paymentFlow) {
            18 -> "1073"
            3 -> "1023"
            5 -> "1024"
            4 -> "1027"
            7 -> "1026"
            11 -> "1025"
            6 -> "1054"
            else -> "1021"
        }

        // The value is stored in shared global config, so the most recent call wins.
        AnalyticsConfig.partnerId = partnerId
    }

}
