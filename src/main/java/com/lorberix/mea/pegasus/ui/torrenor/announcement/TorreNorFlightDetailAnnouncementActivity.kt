/*
 * Shows the announcement details for one flight on a full-screen page. createNavigation packs the
 * flight, an optional announcement and three flags into the launch bundle under fixed keys. The
 * activity reads them back to build its fragment and to title the toolbar with the flight number
 * and airline. The toolbar's close action takes the same path as the back button.
 */
package com.lorberix.mea.pegasus.ui.torrenor.announcement

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import announcement.AnnouncementEmptyFragment
import app.mvp3.BaseActivity
import announcement.TravelAnnouncement
import com.renbefen.pegasus.R
import torrenor.FlightUIModel
import kotlin.reflect.KProperty
import app.localization.LocalizedStrings
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import unnamed.ExtraDelegate

class TorreNorFlightDetailAnnouncementActivity :
    Hilt_TorreNorFlightDetailAnnouncementActivity<BackNavigationWarningHost, AnnouncementEmptyFragment>(), BackNavigationWarningHost {

    // Read from the launching intent's extras; a missing value fails the non-null cast
    val flightUIModel: FlightUIModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>("KEY_FLIGHT_MODEL") as FlightUIModel
    }

    override fun createFragment(): TorreNorFlightDetailAnnouncementFragment {
        // These keys must match the ones written in createNavigation. Missing booleans fall back
        // to false, and a missing announcement arrives as null.
        return TorreNorFlightDetailAnnouncementFragment
            .newInstance(
                flightModel = flightUIModel,
                travelAnnouncement = intent.getParcelableExtra("KEY_TRAVEL_ANNOUNCEMENT"),
                domestic = intent.getBooleanExtra("KEY_DOMESTIC", false),
                hasXBAG = intent.getBooleanExtra("KEY_HAS_XBAG", false),
                hasChild = intent.getBooleanExtra("KEY_HAS_CHILD", false)
            )
    }

    override fun createPresenter() = AnnouncementEmptyFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.apply {
            setImageAction(R.drawable.ic_cancel_dark, ::closeScreen)
            setToolbarVisibleState(false)
            setTitle2(
                LocalizedStrings.getString(
                    R.string.torreNor_announcement_title,
                    flightUIModel.flightNumber ?: "",
                    flightUIModel.airline ?: ""
                )
            )
        }
    }

    private fun closeScreen() {
        // Closing goes through the back path instead of finish, so any back handling also applies
        // to the close icon.
        onBackPressed()
    }

    companion object {
        fun createNavigation(
            flightModel: FlightUIModel,
            travelAnnouncement: TravelAnnouncement?,
            domestic: Boolean,
            hasXBAG: Boolean,
            hasChild: Boolean
        ) = ActivityNavigationEvent(
            TorreNorFlightDetailAnnouncementActivity::class.java,
            Bundle().apply {
                // The announcement may be null, which putParcelable accepts, and the fragment then
                // receives null.
                putParcelable("KEY_TRAVEL_ANNOUNCEMENT", travelAnnouncement)
                putParcelable("KEY_FLIGHT_MODEL", flightModel)
                putBoolean("KEY_DOMESTIC", domestic)
                putBoolean("KEY_HAS_XBAG", hasXBAG)
                putBoolean("KEY_HAS_CHILD", hasChild)
            }
        )
    }
}
