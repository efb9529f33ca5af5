/*
 * Opens a passenger-information screen for a PNR, a passenger list and a flight, which travel as
 * intent extras in the navigation event that newInstance builds. The activity reads those extras
 * back and hands them to TorreNorPassengerInfoFragment through createFragment.
 * TorreNorDetailsSection serves as its presenter.
 */
package com.lorberix.mea.pegasus.ui.torrenor.passenger

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.renbefen.pegasus.R
import kotlin.reflect.KProperty
import app.model3.Passenger
import app.model3.PgsFlight
import app.model3.PgsPnrInfo as PnrInfo
import unnamed.ExtraDelegate
import mvp2.BackNavigationWarningHost
import app.weldetec.PassengerInfoBaseActivity
import app.weldetec.TorreNorDetailsSection
import app.navigation5.ActivityNavigationEvent

/**
 * The activity passes itself as the BackNavigationWarningHost type argument and also implements
 * that interface.
 */
class TorreNorPassengerInfoActivity :
    PassengerInfoBaseActivity<BackNavigationWarningHost, TorreNorDetailsSection>(), BackNavigationWarningHost {

    companion object {

        fun newInstance(
            pnrInfo: PnrInfo,
            passengerList: ArrayList<Passenger>,
            flight: PgsFlight
        ): ActivityNavigationEvent {
            // pnrInfo, flight and createFragment below read these same three keys back, so a
            // renamed key must change in both places.
            val bundle = Bundle().apply {
                putParcelable("KEY_PNR_INFO", pnrInfo)
                putParcelableArrayList("KEY_PASSENGERS", passengerList)
                putParcelable("KEY_FLIGHT", flight)
            }
            return ActivityNavigationEvent(TorreNorPassengerInfoActivity::class.java, bundle)
        }
    }

    // Read from the intent extras; a missing value fails on the non-null cast
    val pnrInfo: PnrInfo by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>("KEY_PNR_INFO") as PnrInfo
    }

    val flight: PgsFlight by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>("KEY_FLIGHT") as PgsFlight
    }

    override fun createPresenter() = TorreNorDetailsSection()

    override fun createFragment(): TorreNorPassengerInfoFragment {
        // Unlike pnrInfo and flight, a missing passenger extra gives an empty list instead of
        // failing.
        val passengerList: ArrayList<Passenger> = intent.getParcelableArrayListExtra("KEY_PASSENGERS") ?: ArrayList()

        return TorreNorPassengerInfoFragment.newInstance(
            pnrInfo = pnrInfo,
            passengerList = passengerList,
            flight = flight
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.torreNor_passengerInformationModal_title)
        toolbar.setToolbarVisibleState(false)
        // The cancel icon takes the same route as the system back key, through onBackPressed.
        toolbar.setImageAction(R.drawable.ic_cancel_dark) { onBackPressed() }
    }
}
