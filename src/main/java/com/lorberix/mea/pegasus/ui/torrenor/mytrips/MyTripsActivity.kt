/*
 * Hosts the trips screen. The TripsUiModel arrives in the launching intent under "KEY_UI_MODEL",
 * where createNavigationEvent puts it. createFragment hands it to MyTripsFragment. onCreate sets
 * the toolbar title and a cancel icon wired to the presenter.
 */
package com.lorberix.mea.pegasus.ui.torrenor.mytrips

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.navigation5.ActivityNavigationEvent
import com.renbefen.pegasus.R
import kotlin.reflect.KProperty
import mvp2.BackNavigationWarningHost
import ui.mytrips.BaseMyTripsActivity
import ui.mytrips.ReservationsFragment
import ui.mytrips.TripsUiModel
import unnamed.ExtraDelegate

class MyTripsActivity : BaseMyTripsActivity<BackNavigationWarningHost, ReservationsFragment>() {

    // Read from the launching intent's extras
    val uiModel: TripsUiModel
            by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
                intent.extras?.getParcelable<Parcelable>("KEY_UI_MODEL") as TripsUiModel
            }

    override fun createPresenter() = ReservationsFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.torreNor_travelInfoModal_title)
        // The method reference is bound to the presenter instance that exists when onCreate runs.
        toolbar.setImageAction(R.drawable.ic_cancel_dark, presenter::onCancelButtonClicked)
        // The toolbar's action switcher is hidden, leaving the cancel icon as the only action.
        toolbar.setActionSwitcherVisible(false)
    }

    override fun createFragment(): MyTripsFragment = MyTripsFragment.newInstance(uiModel)

    companion object {
        // The key here must match the one read in uiModel.
        fun createNavigationEvent(uiModel: TripsUiModel) = ActivityNavigationEvent(
                MyTripsActivity::class.java,
                bundleOf(
                        "KEY_UI_MODEL" to uiModel
                )
        )
    }

}
