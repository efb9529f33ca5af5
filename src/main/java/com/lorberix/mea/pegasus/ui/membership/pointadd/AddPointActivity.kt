/*
 * Opens the add-point screen and reports how it ended. A caller builds the launch event with
 * createNavigation, which stores the model in a bundle. The activity reads the model back from its
 * intent extras and hands it to AddPointFragment. Of the two view callbacks, onCancel just closes
 * and leaves the default canceled result, while finishWithSuccess sets RESULT_OK first.
 */
package com.lorberix.mea.pegasus.ui.membership.pointadd

import addpoint.AddPointModel
import addpoint.AddPointPresenter
import addpoint.AddPointView
import app.mvp3.BaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.lorberix.mea.pegasus.ui.membership.pointadd.add.AddPointFragment
import com.renbefen.pegasus.R
import host.HostActivity
import app.navigation5.ActivityNavigationEvent as ActivityConfig
import unnamed.ExtraDelegate
import kotlin.reflect.KProperty

class AddPointActivity : BaseActivity<AddPointView, AddPointPresenter>(), AddPointView {

    companion object {

        private const val KEY_ADD_POINT_MODEL = "keyAddPointModel"

        /**
         * The model must arrive under this key, and only this method puts it there; the cast in
         * the model delegate fails if the extra is missing.
         */
        fun createNavigation(model: AddPointModel) = ActivityConfig(AddPointActivity::class.java, Bundle().apply {
            putParcelable(KEY_ADD_POINT_MODEL, model)
        })

    }

    // Read from the extras of the launching intent.
    val model: AddPointModel by ExtraDelegate { _: HostActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_ADD_POINT_MODEL) as AddPointModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar.setTitle(R.string.pegasusPlus_membership_addFlight_title)
    }

    override fun createFragment() = AddPointFragment.newInstance(model)

    override fun createPresenter(): AddPointPresenter = AddPointPresenter()

    override fun onCancel() {
        finish()
    }

    override fun finishWithSuccess() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
}
