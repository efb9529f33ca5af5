/*
 * Hosts the point offer flow and builds PointOfferFragment from the same launch data.
 * buildLaunchRequest puts a PointOfferModel and an optional PaymentModel into the bundle.
 * createFragment reads both back and passes them to the fragment's arguments. The point offer
 * model is read lazily through ExtraDelegate, and isEligible exposes its shouldGoHomeOnBack flag.
 * The presenter is created with no launch data passed in.
 */
package com.lorberix.mea.pegasus.ui.membership.pointoffer

import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.navigation5.ActivityNavigationEvent
import app.mvp3.BaseActivity
import app.offer.OfferFlowView
import app.offer.PointOfferModel
import app.offer.ReturnOfferGatePresenter
import app.payment2.PaymentModel
import kotlin.reflect.KProperty
import unnamed.ExtraDelegate

class PointOfferActivity : BaseActivity<OfferFlowView, ReturnOfferGatePresenter>(), OfferFlowView, ma0.b_2 {

    // The activity component the offer fragment (a Hilt fragment) is injected from.
    private val componentManager by lazy { ja0.a_2(this) }

    /**
     * The first call here triggers the lazy creation of componentManager.
     */
    override fun m9(): Any = componentManager.m9()
    
    companion object {
        const val keyPointOfferModel = "keyPointOfferModel"

        // The literal "keyPaymentModel" must match the key createFragment reads here and the one
        // PointOfferFragment uses for its arguments.
        fun buildLaunchRequest(
            pointOfferModel: PointOfferModel,
            paymentModel: PaymentModel?
        ) = ActivityNavigationEvent(
            PointOfferActivity::class.java,
            bundleOf(
                keyPointOfferModel to pointOfferModel,
                "keyPaymentModel" to paymentModel
            )
        )
    }
    
    // Read from the launch intent's extras; a missing model fails the non-null cast
    private val pointOfferModel: PointOfferModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(keyPointOfferModel) as PointOfferModel
    }

    override val isEligible: Boolean
        get() = pointOfferModel.shouldGoHomeOnBack

    override fun createPresenter(): ReturnOfferGatePresenter = ReturnOfferGatePresenter()

    override fun createFragment(): PointOfferFragment {
        // The payment model may be null when launched without one; the fragment stores whatever it
        // gets.
        return PointOfferFragment.newInstance(
            pointOfferModel = pointOfferModel,
            paymentModel = IntentCompat.getParcelableExtra(intent, "keyPaymentModel", PaymentModel::class.java)
        )
    }
}
