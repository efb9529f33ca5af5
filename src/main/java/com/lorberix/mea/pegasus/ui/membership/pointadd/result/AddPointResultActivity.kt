/*
 * Shows the outcome of adding points by wrapping AddPointResultFragment. createNavigation puts the
 * result model and the added point count into one bundle. The activity reads the model through its
 * delegate and the count straight from the intent, then passes both to the fragment. onCreate sets
 * up the toolbar with a close icon and a title.
 */
package com.lorberix.mea.pegasus.ui.membership.pointadd.result

import app.addpoint.result.AddPointResultModel
import android.os.Bundle
import android.os.Parcelable
import com.renbefen.pegasus.R
import host.HostActivity
import app.navigation5.ActivityNavigationEvent as ActivityConfig
import offlinecafepresenter.OfflineCafeActivityPresenter
import offlinecafeview.OfflineCafeActivityView
import app.mvp3.BaseActivity
import unnamed.ExtraDelegate
import kotlin.reflect.KProperty

class AddPointResultActivity : BaseActivity<OfflineCafeActivityView, OfflineCafeActivityPresenter>() {

    companion object {

        private const val KEY_ADD_POINT_RESULT_MODEL = "keyAddPointResultModel"

        private const val KEY_ADD_POINT = "keyAddPoint"

        fun createNavigation(model: AddPointResultModel, addPoint: Int) =
                ActivityConfig(AddPointResultActivity::class.java, Bundle().apply {
                    putParcelable(KEY_ADD_POINT_RESULT_MODEL, model)
                    putInt(KEY_ADD_POINT, addPoint)
                })

    }

    // Read from the extras of the launching intent.
    val model: AddPointResultModel by ExtraDelegate { _: HostActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_ADD_POINT_RESULT_MODEL) as AddPointResultModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar.setToolbarVisibleState(false)
        // The close icon calls onBackPressed, so it leaves the screen the same way the system back
        // key does.
        toolbar.setImageAction(R.drawable.ic_cancel_dark) {
            onBackPressed()
        }
        toolbar.setTitle(R.string.pegasusPlus_membership_addFlight_result_title)
    }

    override fun createFragment(): AddPointResultFragment {
        // When the intent has no count extra, getIntExtra returns -1, and the fragment receives
        // that value as is.
        return AddPointResultFragment.newInstance(model, intent.getIntExtra(KEY_ADD_POINT, -1))
    }

    override fun createPresenter() = OfflineCafeActivityPresenter()

}
