/*
 * Hosts the point history screen in an activity that implements BackNavigationWarningHost.
 * createNavigation puts a PointHistoryModel into the launch bundle, and model reads it back from
 * the intent extras under the same key. That model is then handed to the fragment from
 * createFragment. The toolbar title is set after the base onCreate has run.
 */
package com.lorberix.mea.pegasus.ui.membership.pointhistory

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.renbefen.pegasus.R
import unnamed.ExtraDelegate
import kotlin.reflect.KProperty
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import app.pointhistory.PointHistoryModel
import app.pointhistory.PointHistoryHost

class PointHistoryActivity : Hilt_PointHistoryActivity<BackNavigationWarningHost, PointHistoryHost>(),
    BackNavigationWarningHost {

    // Read from the launching intent; a missing model fails the non-null cast.
    val model: PointHistoryModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<PointHistoryModel>("keyPointHistoryModel") as PointHistoryModel
    }

    override fun createPresenter(): PointHistoryHost = PointHistoryHost()

    /**
     * The fragment stores the model again in its own arguments under a different key.
     */
    override fun createFragment(): PointHistoryFragment = PointHistoryFragment.newInstance(model)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.pegasusPlus_membership_pointHistory_title)
    }

    companion object {

        fun createNavigation(model: PointHistoryModel) = ActivityNavigationEvent(
            clazz = PointHistoryActivity::class.java,
            bundle = Bundle().apply {
                // This key must match the one model reads in its ExtraDelegate, or that read
                // fails.
                putParcelable("keyPointHistoryModel", model)
            }
        )

    }

}
