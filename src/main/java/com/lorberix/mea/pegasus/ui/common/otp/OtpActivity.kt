/*
 * Runs the OTP screen as an activity that returns a result: buildIntent packs the OtpModel into a
 * navigation event, and createFragment hands that model to OtpFragment. When the flow ends,
 * showOtpResult finishes with RESULT_OK, carrying the flow type and status, and the caller decodes
 * them with parseResult using the same keys.
 */
package com.lorberix.mea.pegasus.ui.common.otp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.navigation5.ActivityNavigationEvent
import kotlin.reflect.KProperty
import otp.OtpBaseActivity
import otp.OtpFlowType
import otp.OtpModel
import otp.OtpPresenter
import otp.OtpResultListener
import otp.OtpResultStatus
import unnamed.ExtraDelegate

class OtpActivity : OtpBaseActivity<OtpResultListener, OtpPresenter>(), OtpResultListener {

    /**
     * Resolved from the launching intent's extras through OtpModelExtraDelegate, which throws when
     * the extra is absent, so the activity has to be started with the event from buildIntent.
     */
    private val otpModel: OtpModel by ExtraDelegate(OtpModelExtraDelegate(this, KEY_OTP_MODEL))

    companion object {
        private const val KEY_OTP_MODEL = "KEY_OTP_MODEL"
        private const val KEY_OTP_TYPE = "KEY_OTP_TYPE"
        private const val KEY_OTP_RESULT_STATUS = "KEY_OTP_RESULT_STATUS"
        private const val REQUEST_CODE_OTP = 65501

        fun buildIntent(otpModel: OtpModel): ActivityNavigationEvent {
            val bundle = Bundle().apply {
                putParcelable(KEY_OTP_MODEL, otpModel)
            }
            return ActivityNavigationEvent(
                OtpActivity::class.java,
                bundle,
                REQUEST_CODE_OTP
            )
        }

        // Either value is null when its extra is missing or holds another type, because both reads
        // use safe casts.
        fun parseResult(data: Intent): Pair<OtpFlowType?, OtpResultStatus?> {
            return Pair(
                data.getParcelableExtra<Parcelable>(KEY_OTP_TYPE) as? OtpFlowType,
                data.getParcelableExtra<Parcelable>(KEY_OTP_RESULT_STATUS) as? OtpResultStatus
            )
        }
    }

    override fun createPresenter() = OtpPresenter()

    override fun createFragment(): OtpFragment {
        return OtpFragment.newInstance(otpModel)
    }

    override fun showOtpResult(otpType: OtpFlowType, otpResultStatus: OtpResultStatus) {
        val resultIntent = Intent().apply {
            // The cast selects the Parcelable overload of putExtra, which matches how parseResult
            // reads the value back.
            putExtra(KEY_OTP_TYPE, otpType as Parcelable)
            putExtra(KEY_OTP_RESULT_STATUS, otpResultStatus)
        }
        finishWithResult(Activity.RESULT_OK, resultIntent)
    }

    private class OtpModelExtraDelegate(private val activity: FragmentActivity, private val key: String) : (FragmentActivity, KProperty<*>) -> OtpModel {
        /**
         * Ignores its parameters and reads from the captured activity instead.
         */
        override fun invoke(p1: FragmentActivity, p2: KProperty<*>): OtpModel {
            return activity.intent.extras?.getParcelable<OtpModel>(key) as OtpModel
        }
    }
}
