/*
 * Divider decoration that puts a transparent 16dp divider after the last passenger row of a run.
 * For every other row it uses the dividers configured in SectionDividerDecoration.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter

import androidx.recyclerview.widget.RecyclerView
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import app.flow2.ResourceUtils
import com.renbefen.pegasus.R

class PassengerSectionDividerDecoration(
    vararg dividerList: DividerConfig
) : SectionDividerDecoration(*dividerList) {

    override fun getDivider(parent: RecyclerView, position: Int, viewType: Int): DividerConfig? {
        val nextPosition = position + 1
        // The last item has no next row to compare, so it keeps the default divider. This check
        // also keeps nextPosition in range for getItemViewType.
        if (nextPosition >= parent.adapter!!.itemCount) {
            return super.getDivider(parent, position, viewType)
        }

        val vtf: SummaryAdapter.ViewHolderFactory = SummaryAdapter.ViewHolderFactory
        // For rows typed passenger, passenger, then another type, only the second passenger row
        // gets the 16dp divider. The first is followed by another passenger, so it falls through
        // to the default.
        if (viewType == vtf.getViewType(SummaryAdapter.ItemType.PASSENGER) && parent.adapter!!.getItemViewType(nextPosition) != vtf.getViewType(SummaryAdapter.ItemType.PASSENGER)) {
            // A passenger row followed by a row of another type gets a transparent 16dp divider
            return DividerConfig(ResourceUtils.instance.getDrawable(R.drawable.divider_16dp_00000000_horizontal))
        }
        return super.getDivider(parent, position, viewType)
    }

}
