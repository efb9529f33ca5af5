/*
 * Hosts the point status screen by reading a PointStatusModel from the intent extras and giving it
 * to PointStatusFragment.createFragment as the screen's fragment. The toolbar title is set from a
 * string resource after super.onCreate has run. createIntent writes the model under the same key
 * that the model delegate reads, so an intent built any other way fails the cast when the model is
 * first read.
 */
package com.lorberix.mea.pegasus.ui.membership.pointstatus

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import pointstatus.PointStatusBaseFragment
import pointstatus.PointStatusModel
import unnamed.ExtraDelegate
import kotlin.reflect.KProperty

class PointStatusActivity : Hilt_PointStatusActivity<BackNavigationWarningHost, PointStatusBaseFragment>(),
    BackNavigationWarningHost {

    // Reads the model passed in the intent extras
    private val model: PointStatusModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_POINT_STATUS_MODEL) as PointStatusModel
    }

    override fun createPresenter() = PointStatusBaseFragment()

    override fun createFragment() = PointStatusFragment.createFragment(model)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar.setTitle(R.string.pegasusPlus_membership_pointStatus_pointDetails_native_title)
    }

    companion object Navigator {

        private const val KEY_POINT_STATUS_MODEL = "keyPointStatusModel"

        fun createIntent(model: PointStatusModel) =
            ActivityNavigationEvent(
                PointStatusActivity::class.java,
                Bundle().also {
                    it.putParcelable(KEY_POINT_STATUS_MODEL, model)
                }
            )
    }
}
