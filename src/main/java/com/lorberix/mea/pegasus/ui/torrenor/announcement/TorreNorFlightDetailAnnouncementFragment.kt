/*
 * Shows one flight's card above a list of announcements, driven by an AnnouncementPresenter built
 * from the fragment arguments. newInstance packs a flight model, an optional travel announcement
 * and three flags into a Bundle under private keys, and createPresenter reads them back by those
 * same keys. showFlight and showAnnouncements implement AnnouncementView and only render what they
 * are handed. When onNoViewState runs, the presenter is told to refresh.
 */
package com.lorberix.mea.pegasus.ui.torrenor.announcement

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import announcement.AnnouncementAdapter
import announcement.AnnouncementPresenter
import announcement.AnnouncementView
import announcement.TravelAnnouncement
import announcement.TorreNorAnnouncementItem
import butterknife.BindView
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.torrenor.flightlist.TorreNorFlightItemView
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import torrenor.FlightUIModel
import app.flow2.ResourceUtils

/**
 * The Hilt_ superclass is generated by Hilt from this annotation and supplies injection before the
 * presenter and views are used.
 */
@AndroidEntryPoint
class TorreNorFlightDetailAnnouncementFragment : Hilt_TorreNorFlightDetailAnnouncementFragment<AnnouncementView, AnnouncementPresenter>(), AnnouncementView {

    @BindView(R.id.flight_item_view)
    lateinit var torreNorFlightItemView: TorreNorFlightItemView

    @BindView(R.id.recycler_view_general_announcements)
    lateinit var recyclerViewTorreNorAnnouncements: PGSRecyclerView

    /**
     * Each call installs a new adapter and layout manager, so the list shows exactly the items
     * passed in this call.
     */
    override fun showAnnouncements(announcementsList: ArrayList<TorreNorAnnouncementItem>) {
        recyclerViewTorreNorAnnouncements.let {
            // Item clicks go to the presenter's openUrl with the link and its text.
            it.adapter = AnnouncementAdapter(announcementsList) { url, text -> presenter.openUrl(url, text) }
            it.layoutManager = LinearLayoutManager(it.context)
            // Dividers use a 1dp grey drawable inset on both sides by the space_x_small dimension.
            it.addItemDecoration(
                SectionDividerDecoration(
                    DividerConfig(
                        divider = ResourceUtils.instance.getDrawable(R.drawable.divider_1dp_grey400_60_horizontal),
                        horizontalPadding = it.resources.getDimensionPixelSize(R.dimen.space_x_small)
                    )
                )
            )
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_travel_assistant_detail_announcements

    /**
     * arguments!! throws if the fragment was not created with arguments, so it must be built
     * through newInstance.
     */
    override fun createPresenter(): AnnouncementPresenter {
        val presenterObj = AnnouncementPresenter()
        arguments!!.let {
            presenterObj.flightModel = it.getParcelable(KEY_FLIGHT_MODEL)
            presenterObj.eligibility = it.getParcelable(KEY_TRAVEL_ANNOUNCEMENT)
            // The three flags are read under KEY_DOMESTIC, KEY_HAS_XBAG and KEY_HAS_CHILD in that
            // order, the keys newInstance fills from domestic, hasXBAG and hasChild; an absent key
            // yields false.
            presenterObj.checkedBagsAllowed = it.getBoolean(KEY_DOMESTIC)
            presenterObj.cabinBagsAllowed = it.getBoolean(KEY_HAS_XBAG)
            presenterObj.internationalFlight = it.getBoolean(KEY_HAS_CHILD)
        }

        return presenterObj
    }

    override fun showFlight(flightUIModel: FlightUIModel?) {
        torreNorFlightItemView.bind(flightUIModel)
    }

    /**
     * Base handling runs first, then refresh asks the presenter to produce the flight and
     * announcements.
     */
    override fun onNoViewState() {
        super.onNoViewState()
        presenter.refresh()
    }

    companion object AnnouncementFragmentFactory {
        private const val KEY_FLIGHT_MODEL = "KEY_FLIGHT_MODEL"
        private const val KEY_TRAVEL_ANNOUNCEMENT = "KEY_TRAVEL_ANNOUNCEMENT"
        private const val KEY_DOMESTIC = "KEY_DOMESTIC"
        private const val KEY_HAS_XBAG = "KEY_HAS_XBAG"
        private const val KEY_HAS_CHILD = "KEY_HAS_CHILD"

        fun newInstance(
            flightModel: FlightUIModel,
            travelAnnouncement: TravelAnnouncement?,
            domestic: Boolean,
            hasXBAG: Boolean,
            hasChild: Boolean
        ): TorreNorFlightDetailAnnouncementFragment {
            // travelAnnouncement may be null; the null is stored and handed to the presenter's
            // eligibility as is.
            val args = Bundle().apply {
                putParcelable(KEY_TRAVEL_ANNOUNCEMENT, travelAnnouncement)
                putParcelable(KEY_FLIGHT_MODEL, flightModel)
                putBoolean(KEY_DOMESTIC, domestic)
                putBoolean(KEY_HAS_XBAG, hasXBAG)
                putBoolean(KEY_HAS_CHILD, hasChild)
            }
            return TorreNorFlightDetailAnnouncementFragment().apply {
                arguments = args
            }
        }
    }
}
