/*
 * Binds one list item that shows non-refundable seats in a nested vertical RecyclerView. Each bind
 * call builds a new adapter from the UI model's list and installs a linear layout manager. It
 * replaces any earlier section divider with a single new one. The holder is then marked
 * non-recyclable, so the outer list does not reuse it for other positions.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import app.cards.DisposingViewHolder
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.meltedex.MelteDexNonRefundableSeatsAreaUiModel
import app.meltedex.NonRefundableSeatAdapter
import app.flow2.ResourceUtils

class MelteDexNonRefundableSeatsComponentViewHolder(parent: ViewGroup) :
    DisposingViewHolder(parent, R.layout.list_item_easy_seat_nonrefundable_seats_area) {
    @BindView(R.id.list_item_easy_seat_nonrefundable_seats_area_passenger_container)
    lateinit var recyclerViewPassengerContainer: PGSRecyclerView

    @BindView(R.id.list_item_easy_seat_nonrefundable_seats_area_text_view_title)
    lateinit var textViewTitle: PGSTextView

    /**
     * The title view is not set here; bind only fills the nested passenger list.
     */
    fun bind(uiModel: MelteDexNonRefundableSeatsAreaUiModel) {
        val recyclerView = recyclerViewPassengerContainer
        val adapter =
            NonRefundableSeatAdapter(uiModel.nonRefundableList)
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext()))
        recyclerView.setAdapter(adapter)
        // Removal walks from the last index down so indices still to visit are not shifted. For
        // decorations [other, divider], i=1 removes the divider and i=0 keeps the other. Without
        // this, repeated binds would stack dividers.
        for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
            if (recyclerView.getItemDecorationAt(i) is SectionDividerDecoration) recyclerView.removeItemDecorationAt(i)
        }
        // The divider is a 1dp grey horizontal drawable inset by the medium spacing on each side.
        recyclerView.addItemDecoration(
            SectionDividerDecoration(
                DividerConfig(
                    divider = ResourceUtils.getDrawable(R.drawable.divider_1dp_grey400_horizontal),
                    horizontalPadding = ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
                )
            )
        )
        // Calling this turns off view recycling for this holder, so its nested adapter and
        // decoration are not reused for another item.
        setIsRecyclable(false)
    }
}
