/*
 * Shows the passengers of a booking and lets the user tick some of them for separation.
 * VelriRoPresenter drives the screen through the view methods: setTitle fills the count text,
 * setPassengerList fills the detail list, setSeparationEnabled shows or hides the separation
 * block, and setSeparationList installs the checkable list. The fragment arguments written by
 * newInstance back bookingInfo, ssrInfo and passengers. Ticking passengers asks the presenter
 * whether the separate button should be enabled. Tapping the button asks the presenter for a
 * warning, and a cancelled separation clears the ticks.
 */
package com.lorberix.mea.pegasus.ui.torrenor.passenger

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorberix.mea.android.ui.views.MTSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.flow2.ResourceUtils
import app.flow2.bindFragmentView
import checkin.PassengerSelectionItemModel
import ui.animation.AnimationHelper2
import kotlin.reflect.KProperty
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import app.model3.Passenger
import app.model3.PgsFlight
import app.model3.PgsPnrInfo as PnrInfo
import animation.setVisible
import unnamed.ExtraDelegate
import app.weldetec.PassengerInfoDetailAdapter
import app.weldetec.PassengerInfoDetailItemModel
import app.weldetec.VelriRoAdapter
import app.weldetec.VelriRoPresenter
import app.weldetec.VelriRoView

/**
 * The fragment is also its own expand listener, registered in setSeparationEnabled, so the arrow
 * follows the separation panel.
 */
class TorreNorPassengerInfoFragment :
    Hilt_TorreNorPassengerInfoFragment<VelriRoView, VelriRoPresenter>(),
    VelriRoView, MTSExpandableView.ExpandableViewListener {

    companion object {

        fun newInstance(
            pnrInfo: PnrInfo,
            passengerList: ArrayList<Passenger>,
            flight: PgsFlight
        ): TorreNorPassengerInfoFragment {
            // These keys must match the reads in bookingInfo, ssrInfo and passengers below.
            val bundle = Bundle().apply {
                putParcelable("KEY_PNR_INFO", pnrInfo)
                putParcelableArrayList("KEY_PASSENGERS", passengerList)
                putParcelable("KEY_FLIGHT", flight)
            }
            // The bundle becomes the fragment's arguments, which is where all three getters below
            // look.
            return TorreNorPassengerInfoFragment().apply { arguments = bundle }
        }
    }

    /**
     * Each view is bound by its id from the fragment's layout.
     */
    private val textViewPassengerCount: PGSTextView by bindFragmentView(R.id.fragment_travel_assistant_passenger_info_text_view_passenger_count)

    private val recyclerViewPassengerDetails: PGSRecyclerView by bindFragmentView(R.id.fragment_travel_assistant_passenger_info_recycler_view_details)

    private val layoutVelriRo: LinearLayout by bindFragmentView(R.id.fragment_travel_assistant_passenger_info_layout_passenger_separation)

    private val expandableViewSeparation: PGSExpandableView by bindFragmentView(R.id.fragment_travel_assistant_passenger_info_expandable_view)

    private val imageViewArrow: PGSImageView by bindFragmentView(R.id.layout_travel_assistant_passenger_separation_image_arrow)

    private val recyclerViewSeparation: PGSRecyclerView by bindFragmentView(R.id.layout_travel_assistant_passenger_separation_recycler_view)

    private val buttonSeparate: PGSButton by bindFragmentView(R.id.fragment_travel_assistant_passenger_info_button_separate)

    /**
     * When there is no saved view state, the base handling runs first and then the presenter is
     * asked to render the separation state.
     */
    override fun onNoViewState() {
        super.onNoViewState()
        presenter.renderSeparationState()
    }

    override fun getLayoutResId() = R.layout.fragment_travel_assistant_passenger_info

    // Read from the fragment arguments; a missing value fails on the non-null cast
    override val bookingInfo: PnrInfo by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>("KEY_PNR_INFO") as PnrInfo
    }

    override val ssrInfo: PgsFlight by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>("KEY_FLIGHT") as PgsFlight
    }

    /**
     * Unlike the two delegated values, this list is read from the arguments on every access, and a
     * missing entry yields a fresh empty list each time.
     */
    override val passengers: ArrayList<Passenger>
        get() = arguments?.getParcelableArrayList("KEY_PASSENGERS") ?: ArrayList()

    /**
     * The checked passenger names serve as the ids. The result is empty until setSeparationList
     * has installed a VelriRoAdapter.
     */
    override val selectedPassengerIds: List<String>
        get() = (recyclerViewSeparation.adapter as? VelriRoAdapter)
            ?.getCheckedPassengerNames() ?: emptyList()

    /**
     * Before setSeparationList has run, the cast yields null, so a cancel then does nothing.
     */
    override fun onSeparationCancelled() {
        (recyclerViewSeparation.adapter as? VelriRoAdapter)?.clearSelection()
    }

    override fun createPresenter() = VelriRoPresenter()

    override fun setTitle(title: String) {
        textViewPassengerCount.text = title
    }

    /**
     * Each call sets a new layout manager, adds a divider decoration built from the divider
     * drawable, and replaces the adapter with one over the given list.
     */
    override fun setPassengerList(passengerList: ArrayList<PassengerInfoDetailItemModel>) {
        with(recyclerViewPassengerDetails) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SectionDividerDecoration(
                    dividerConfigs = arrayOf(DividerConfig(ResourceUtils.getDrawable(R.drawable.divider_8dp_00000000_horizontal)))
                )
            )
            adapter = PassengerInfoDetailAdapter(passengerList)
        }
    }

    /**
     * Only the enabled branch registers the expand listener and the button click; the disabled
     * branch just hides the separation layout.
     */
    override fun setSeparationEnabled(enabled: Boolean) {
        if (enabled) {
            expandableViewSeparation.addExpandListener(this)
            buttonSeparate.setOnClickListener {
                presenter.showSeparationWarning()
            }
            layoutVelriRo.setVisible(true)
        } else {
            layoutVelriRo.setVisible(false)
        }
    }

    override fun setSeparationList(velriRoList: List<PassengerSelectionItemModel>) {
        with(recyclerViewSeparation) {
            layoutManager = LinearLayoutManager(context)
            // The callback passed to the adapter recomputes the button state from the whole list
            // each time it fires, via hasSelectedSeparations.
            adapter = VelriRoAdapter(velriRoList) {
                buttonSeparate.isEnabled = presenter.hasSelectedSeparations(velriRoList)
            }
        }
    }

    override fun onCollapse(v: View) {
        // The arrow turns to its collapsed direction, and back in onExpand.
        AnimationHelper2.animateExpandArrow(imageViewArrow, false)
    }

    /**
     * This uses the same helper as onCollapse, with true for the expanded direction.
     */
    override fun onExpand(v: View) {
        AnimationHelper2.animateExpandArrow(imageViewArrow, true)
    }
}
