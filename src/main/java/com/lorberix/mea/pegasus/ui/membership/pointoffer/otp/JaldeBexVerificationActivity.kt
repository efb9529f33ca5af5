/*
 * Hosts a verification step for a point offer. A caller gets a launch event from buildLaunchParams
 * carrying three parcelable models. The activity reads those models back from its intent extras
 * through delegates. It then chooses its single fragment from the verification model's next step:
 * the verification fragment when that step matches the VERIFICATION value, otherwise the error
 * fragment. The presenter holds no logic.
 */
package com.lorberix.mea.pegasus.ui.membership.pointoffer.otp

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation5.ActivityNavigationEvent
import app.offer.PointOfferModel
import app.payment2.PaymentModel
import app.verification.EmptyPresenter
import app.mvp3.BaseActivity
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum
import kotlin.reflect.KProperty
import mvp2.BackNavigationWarningHost
import unnamed.ExtraDelegate

class JaldeBexVerificationActivity : BaseActivity<BackNavigationWarningHost, EmptyPresenter>(), BackNavigationWarningHost, ma0.b_2 {

    // The activity component the code and error fragments (Hilt fragments) are injected from.
    private val componentManager by lazy { ja0.a_2(this) }

    override fun m9(): Any = componentManager.m9()

    companion object {

        private val KEY_JALDEBEX_VERIFICATION_MODEL = "KEY_JALDEBEX_VERIFICATION_MODEL"

        private val KEY_POINT_OFFER_MODEL = "KEY_POINT_OFFER_MODEL"

        private val KEY_PAYMENT_MODEL = "KEY_PAYMENT_MODEL"

        /**
         *  Creates a navigation event to [JaldeBexVerificationActivity].
         *
         *  @param jaldeBexVerificationModel jaldeBex model
         *  @param pointOfferModel pointOffer model
         *  @param paymentModel payment model
         *
         *  @return [ActivityNavigationEvent] for [JaldeBexVerificationActivity].
         */
        fun buildLaunchParams(
                jaldeBexVerificationModel: JaldeBexVerificationModel,
                pointOfferModel: PointOfferModel,
                paymentModel: PaymentModel
        )
                : ActivityNavigationEvent {
            // Each value is stored under a companion key that one of the extractor classes below
            // reads back, so a key must stay the same on both sides.
            val bundle = Bundle().apply {
                putParcelable(KEY_JALDEBEX_VERIFICATION_MODEL, jaldeBexVerificationModel)
                putParcelable(KEY_POINT_OFFER_MODEL, pointOfferModel)
                putParcelable(KEY_PAYMENT_MODEL, paymentModel)
            }
            return ActivityNavigationEvent(JaldeBexVerificationActivity::class.java, bundle).apply {
                // Under standard Android semantics, CLEAR_TOP with an instance already in the task
                // removes the activities above it rather than stacking a second copy.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }


    /**
     * The extra is fetched through the extractor when accessed, and the cast to a non-null type
     * fails if the extra is absent, so the activity needs the bundle from buildLaunchParams.
     */
    val bolPointmodel: JaldeBexVerificationModel by ExtraDelegate(JaldeBexModelExtractor(this))
    private val pointOfferModel: PointOfferModel by ExtraDelegate(PointOfferModelExtractor(this))
    private val paymentModel: PaymentModel by ExtraDelegate(PaymentModelExtractor(this))


    /**
     * Ignores thisRef and reads from the activity captured at construction, which is this same
     * activity.
     */
    private class JaldeBexModelExtractor(private val activity: FragmentActivity) : (FragmentActivity, KProperty<*>) -> JaldeBexVerificationModel {
        override fun invoke(thisRef: FragmentActivity, property: KProperty<*>) =
                activity.intent.extras?.getParcelable<JaldeBexVerificationModel>(JaldeBexVerificationActivity.KEY_JALDEBEX_VERIFICATION_MODEL)
                        as JaldeBexVerificationModel
    }


    private class PointOfferModelExtractor(private val activity: FragmentActivity) : (FragmentActivity, KProperty<*>) -> PointOfferModel {
        override fun invoke(thisRef: FragmentActivity, property: KProperty<*>) =
                activity.intent.extras?.getParcelable<PointOfferModel>(JaldeBexVerificationActivity.KEY_POINT_OFFER_MODEL)
                        as PointOfferModel
    }

    private class PaymentModelExtractor(private val activity: FragmentActivity) : (FragmentActivity, KProperty<*>) -> PaymentModel {
        override fun invoke(thisRef: FragmentActivity, property: KProperty<*>) =
                activity.intent.extras?.getParcelable<PaymentModel>(JaldeBexVerificationActivity.KEY_PAYMENT_MODEL)
                        as PaymentModel
    }

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun createFragment(): Fragment {
        // The comparison is against the enum's value, not the enum itself. Any nextStep other than
        // that value routes to the error fragment.
        if (bolPointmodel.nextStep == VerificationNextStepEnum.VERIFICATION.value) {
            return JaldeBexVerificationFragment.newInstance(
                    bolPointmodel,
                    paymentModel,
                    pointOfferModel
            )
        } else {
            // This factory takes the models in a different order than
            // JaldeBexVerificationFragment.newInstance.
            return JaldeBexVerificationErrorFragment.newInstance(
                    pointOfferModel,
                    paymentModel,
                    bolPointmodel
            )
        }
    }
}
