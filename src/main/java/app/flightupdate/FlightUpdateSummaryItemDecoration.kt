/*
 * Adds a spacing divider after the last flight row (view type 0) of a run and leaves every other
 * row to SectionDividerDecoration.
 */
package app.flightupdate

import androidx.recyclerview.widget.RecyclerView
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import app.flow2.ResourceUtils
import app.util4.orZero
import com.renbefen.pegasus.R

class FlightUpdateSummaryItemDecoration(
    vararg dividerList: DividerConfig
) : SectionDividerDecoration(
    *dividerList
) {

    override fun getDivider(
        parent: RecyclerView,
        position: Int,
        itemViewType: Int
    ): DividerConfig? {
        val nextAdapterPosition = position + 1
        // A missing adapter counts as zero items, so the last row falls back to the parent's
        // divider.
        if (nextAdapterPosition >= parent.adapter?.itemCount.orZero()) {
            return super.getDivider(
                parent,
                position,
                itemViewType
            )
        }

        val currentItemFlight = itemViewType == 0
        val nextItemFlight =
            parent.adapter?.getItemViewType(nextAdapterPosition) == 0
        // Example: view types 0, 0, 1 give the parent divider at 0, the 16dp divider at 1 and the
        // parent divider at 2.
        return if (currentItemFlight && !nextItemFlight) {
            DividerConfig(
                ResourceUtils.instance.getDrawable(
                    R.drawable.divider_16dp_00000000_horizontal
                )
            )
        } else {
            super.getDivider(
                parent,
                position,
                itemViewType
            )
        }
    }
}
