/*
 * Card header that shows the flight route and a horizontal list of passengers to pick from during
 * seat selection. bind stores the header model, fills the route labels, pushes the passenger list
 * into the adapter and scrolls the selected passenger into view. A tap on an unselected passenger
 * moves the adapter's selection and refreshes both the new and the previous passenger's state. The
 * controller's listener is told about every tap, including repeat taps. bind must run before any
 * tap is handled, because onClickItem reads the lateinit model.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatSelectionController
import seat.passenger.SeatPassengerSelectionPassengerUIModel
import seat.passenger.SeatPassengerSelectionPassengerAdapter
import com.renbefen.pegasus.R
import app.flow2.ResourceUtils
import app.flow2.TextSpans
import app.seat.map.SeatFlightInfoUIModel
import app.seat.map.SeatStickyHeaderUIModel

class SeatStickyHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    lateinit var model: SeatStickyHeaderUIModel

    var selectionController: SeatSelectionController? = null

    /**
     * The adapter receives callbacks so it can report item clicks and changes of the selected
     * position back to this view.
     */
    var adapter: SeatPassengerSelectionPassengerAdapter = SeatPassengerSelectionPassengerAdapter(
        onItemClick = ::onClickItem,
        onSelectedPositionUpdate = ::updatePassengerPlacement)

    /**
     * This is assigned in init and is the same instance set on the recycler view, which
     * updatePassengerPlacement uses to scroll.
     */
    var passengerLayoutManager: LinearLayoutManager

    @BindView(R.id.layout_seat_sticky_header_recycler_view_passengers)
    lateinit var recyclerViewPassengers: PGSRecyclerView

    @BindView(R.id.layout_seat_sticky_header_text_view_flight_route_info)
    lateinit var textViewFlightRouteInfo: PGSTextView

    @BindView(R.id.layout_seat_sticky_header_text_view_direction_label)
    lateinit var textViewDirectionLabel: PGSTextView

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        View.inflate(getContext(), R.layout.layout_seat_sticky_header, this)
        // Binding has to follow inflation, because the bound views live in the inflated layout and
        // are used right after.
        ButterKnife.bind(this)

        passengerLayoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerViewPassengers.layoutManager = passengerLayoutManager
        recyclerViewPassengers.adapter = adapter

        setCardBackgroundColor(ContextCompat.getColor(context, R.color.grey200))
        cardElevation = ResourceUtils.getDimension(R.dimen.seat_screen_sticky_header_elevation)
    }

    fun attachSelectionController(controller: SeatSelectionController) {
        this.selectionController = controller
    }

    fun getLatestPassengerSelections() = adapter.passengerList

    fun bindRouteInfo(model: SeatFlightInfoUIModel) {
        textViewDirectionLabel.text = model.directionLabel
        // When the direction label is empty, the flight label is shown with the bold tagline style
        // instead of as plain text.
        textViewFlightRouteInfo.text = if (model.directionLabel == "") {
            TextSpans.styledText(textViewFlightRouteInfo.context, model.flightLabel, R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase)
        } else {
            model.flightLabel
        }
    }

    fun bind(model: SeatStickyHeaderUIModel) {
        this.model = model

        bindRouteInfo(model.flightInfo)
        updatePassengers(model.passengerList)
        updatePassengerPlacement()
    }

    fun onClickItem(model: SeatPassengerSelectionPassengerUIModel) {
        if (model.selected.not()) {
            // The index is captured before selectPassenger runs, so the previously selected
            // passenger can still be refreshed afterwards.
            val oldSelectionIndex = this.model.passengerList.indexOfFirst { it.selected }
            adapter.selectPassenger(model)
            refreshSelectionStates(model, oldSelectionIndex)
        }
        // This runs on every tap, even when the tapped passenger was already selected.
        selectionController?.listener?.onPassengerSelected(model)
    }

    private fun refreshSelectionStates(model: SeatPassengerSelectionPassengerUIModel, oldSelectionIndex: Int) {
        model.updateSelectionState()
        // getOrNull skips this when oldSelectionIndex is -1, meaning no one was selected before.
        // For example, a tap on index 2 while index 0 was selected refreshes both 2 and 0.
        this.model.passengerList.getOrNull(oldSelectionIndex)?.updateSelectionState()
    }

    fun updatePassengers(passengerList: ArrayList<SeatPassengerSelectionPassengerUIModel>) {
        // This goes through the recycler's adapter rather than the adapter field, and the two are
        // the same object unless the recycler's adapter is replaced.
        val passengerAdapter = recyclerViewPassengers.adapter as SeatPassengerSelectionPassengerAdapter
        passengerAdapter.updatePassengers(passengerList)
        passengerAdapter.notifyDataSetChanged()
    }

    // Scrolls the selected passenger into view when it is outside the visible range
    fun updatePassengerPlacement() {
        // The result is -1 when nothing is selected or the list is empty, and the range check
        // below rejects it.
        val selectedIndex = adapter.passengerList.indexOfFirst { it.selected }
        val lastIndex = adapter.passengerList.size - 1
        if (selectedIndex in 0..lastIndex) {
            val layoutManager = recyclerViewPassengers.layoutManager as LinearLayoutManager
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            // Example: with items 0 to 3 visible, a selected index of 5 triggers a scroll while
            // index 2 does not. Before the first layout, both visible positions are
            // RecyclerView.NO_POSITION (-1), so any valid selected index counts as off screen.
            if (selectedIndex < firstVisible || selectedIndex > lastVisible) {
                // The scroll is posted so it runs after the current work on the view's queue, such
                // as the data refresh done in bind.
                recyclerViewPassengers.post {
                    // An offset of 0 aligns the selected passenger with the start edge of the
                    // list.
                    passengerLayoutManager.scrollToPositionWithOffset(selectedIndex, 0)
                }
            }
        }
    }
}
