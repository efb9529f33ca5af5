/*
 * Hosts the contact info update fragment inside the shared contact info activity shell. newIntent
 * packs the UI model, PNR id, both PNR infos and the flight list into a bundle under fixed keys.
 * createFragment reads the same keys back from the intent and forwards them to the fragment
 * factory, so the key strings must match in both places. onCreate replaces the toolbar back arrow
 * with a cancel button.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.update

import android.os.Bundle
import app.base.dialog.DefaultDialogPresenter
import app.model3.PgsFlight
import app.model3.PgsPnrInfo as PnrInfo
import app.navigation5.ActivityNavigationEvent
import com.renbefen.pegasus.R
import contactinfo.ContactInfoActivity
import contactinfo.UpdateContactInfoUIModel
import mvp2.BackNavigationWarningHost

/**
 * Manage my booking update contact info screen.
 */
class UpdateContactInfoActivity :
    ContactInfoActivity<BackNavigationWarningHost, DefaultDialogPresenter>() {

    override fun createPresenter(): DefaultDialogPresenter {
        return DefaultDialogPresenter()
    }

    override fun createFragment(): UpdateContactInfoFragment {
        // Any extra left out of the bundle arrives here as null and is passed on unchanged.
        return UpdateContactInfoFragment.create(
            intent.getParcelableExtra("keyUpdateContactInfoUIModel"),
            intent.getStringExtra("keyPnrID"),
            intent.getParcelableExtra("keyPnrInfo"),
            intent.getParcelableExtra("keyPnrInfoEdit"),
            intent.getParcelableArrayListExtra("keyFlightList")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setBackButtonVisible(false)
        toolbar.setLeftButton(R.drawable.ic_cancel_dark) {
            // Cancel goes through the normal back path instead of finishing the activity directly.
            onBackPressed()
        }
    }

    companion object {
        fun newIntent(
            model: UpdateContactInfoUIModel,
            pnrId: String?,
            pnrInfo: PnrInfo?,
            pnrInfoEdit: PnrInfo?,
            flightList: ArrayList<PgsFlight>?,
        ): ActivityNavigationEvent {
            val bundle = Bundle().apply {
                putParcelable("keyUpdateContactInfoUIModel", model)
                putString("keyPnrID", pnrId)
                putParcelable("keyPnrInfo", pnrInfo)
                putParcelable("keyPnrInfoEdit", pnrInfoEdit)
                putParcelableArrayList("keyFlightList", flightList)
            }
            return ActivityNavigationEvent(
                UpdateContactInfoActivity::class.java,
                bundle
            )
        }
    }
}
