/*
 * Hosts a nested list of passenger seat rows for one flight segment. It passes the UI model's
 * passengers, callback, segment id and new-selection flag to a SeatComponentAdapter.
 * setAllSeatsChecked then reaches into the rows that list currently has bound to check or uncheck
 * them together.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.cards.DisposingViewHolder
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import app.meltedex.SeatComponentAdapter
import app.meltedex.SeatSelectionUiModel
import app.flow2.ResourceUtils
import app.util4.orZero
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.renbefen.pegasus.R

class MelteDexRefundSeatSelectionComponentViewHolder(parent: ViewGroup) :
        DisposingViewHolder(parent, R.layout.list_item_easy_seat_selection_component) {

    @BindView(R.id.recyclerView_melteDex_passengerContainer)
    lateinit var passengerContainer: PGSRecyclerView

    fun bindUiModel(uiModel: SeatSelectionUiModel) {
        // A fresh layout manager and adapter are set on every bind, replacing any earlier ones.
        passengerContainer.layoutManager = LinearLayoutManager(passengerContainer.context)
        passengerContainer.adapter = SeatComponentAdapter(
            passengerList = uiModel.passengerList,
            onPassengerStateChanged = uiModel.onPassengerStateChanged,
            currentFlightSegmentId = uiModel.currentFlightSegmentId,
            showNewSelections = uiModel.showNewSelections
        )

        // Each add stacks another decoration, so the divider is added only when none exists yet.
        if (passengerContainer.itemDecorationCount == 0) {
            passengerContainer.addItemDecoration(SectionDividerDecoration(dividerConfigs = arrayOf(DividerConfig(ResourceUtils.getDrawable(R.drawable.divider_1dp_grey460_horizontal)))))
        }

        // Not recyclable, so this holder keeps its own nested list and is not rebound for another
        // item.
        setIsRecyclable(false)
    }

    /**
     * Applies the state to every bound passenger row. Positions without an
     * MelteDexRefundSeatComponentViewHolder are skipped by the safe cast.
     */
    fun setAllSeatsChecked(state: Boolean) {
        // A missing adapter gives a count of zero.
        val lastIndex = passengerContainer.adapter?.itemCount.orZero()

        if (lastIndex >= 0) {
            // findViewHolderForAdapterPosition returns null for positions without a laid-out row,
            // so only rows currently present are updated.
            for (index in 0..lastIndex) {
                (passengerContainer.findViewHolderForAdapterPosition(index) as? MelteDexRefundSeatComponentViewHolder)?.setCheckboxChecked(state)
            }
        }
    }
}
